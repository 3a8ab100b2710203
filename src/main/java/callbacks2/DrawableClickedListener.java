/*
 * Single-method listener that receives a DrawableClickedEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface DrawableClickedListener extends events.EventListener {
    void onDrawableClicked(events.DrawableClickedEvent event);
}
