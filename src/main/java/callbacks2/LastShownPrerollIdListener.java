/*
 * Single-method listener that receives a LastShownPrerollIdEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface LastShownPrerollIdListener extends events.EventListener {
    void onLastShownPrerollId(events.LastShownPrerollIdEvent event);
}
