/*
 * Single-method listener that receives an AutoplayContentEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface AutoplayContentListener extends events.EventListener {
    void onAutoplayContent(events.AutoplayContentEvent event);
}
