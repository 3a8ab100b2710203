/*
 * Single-method listener that receives a FinishEvent and extends the shared events.EventListener
 * type.
 */
package callbacks2;

public interface FinishListener extends events.EventListener {
    void onFinish(events.FinishEvent event);
}
