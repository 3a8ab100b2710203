/*
 * Single-method listener that receives a PauseEvent and extends the shared events.EventListener
 * type.
 */
package callbacks2;

public interface PauseListener extends events.EventListener {
    void onPause(events.PauseEvent event);
}
