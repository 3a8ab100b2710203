/*
 * Single-method listener that receives a RemainingTimeEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface RemainingTimeListener extends events.EventListener {
    void onRemainingTime(events.RemainingTimeEvent event);
}
