/*
 * Single-method listener that receives a ToggleContainerEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface ToggleContainerListener extends events.EventListener {
    void onToggleContainer(events.ToggleContainerEvent event);
}
