/*
 * Single-method listener that receives a CancelCloseEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface CancelCloseListener extends events.EventListener {
    void onCancelClose(events.CancelCloseEvent event);
}
