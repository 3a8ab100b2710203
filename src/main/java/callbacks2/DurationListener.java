/*
 * Single-method listener that receives a DurationEvent and extends the shared events.EventListener
 * type.
 */
package callbacks2;

public interface DurationListener extends events.EventListener {
    void onDuration(events.DurationEvent event);
}
