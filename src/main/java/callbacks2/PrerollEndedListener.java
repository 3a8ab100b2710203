/*
 * Single-method listener that receives a PrerollEndedEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface PrerollEndedListener extends events.EventListener {
    void onPrerollEnded(events.PrerollEndedEvent event);
}
