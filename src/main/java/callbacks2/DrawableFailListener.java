/*
 * Single-method listener that receives a DrawableFailEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface DrawableFailListener extends events.EventListener {
    void onDrawableFail(events.DrawableFailEvent event);
}
