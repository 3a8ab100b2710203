/*
 * Single-method listener that receives an UnblurImageEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface UnblurImageListener extends events.EventListener {
    void onUnblurImage(events.UnblurImageEvent event);
}
