/*
 * Single-method listener that receives a MiddlerollEndedEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface MiddlerollEndedListener extends events.EventListener {
    void onMiddlerollEnded(events.MiddlerollEndedEvent event);
}
