/*
 * Single-method listener that receives a ToggleStateEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface ToggleStateListener extends events.EventListener {
    void onToggleState(events.ToggleStateEvent event);
}
