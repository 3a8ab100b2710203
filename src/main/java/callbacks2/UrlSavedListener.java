/*
 * Single-method listener that receives a UrlSavedEvent and extends the shared events.EventListener
 * type.
 */
package callbacks2;

public interface UrlSavedListener extends events.EventListener {
    void onUrlSaved(events.UrlSavedEvent event);
}
