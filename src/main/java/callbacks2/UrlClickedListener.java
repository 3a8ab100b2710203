/*
 * Single-method listener that receives a UrlClickedEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface UrlClickedListener extends events.EventListener {
    void onUrlClicked(events.UrlClickedEvent event);
}
