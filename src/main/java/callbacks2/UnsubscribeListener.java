/*
 * Single-method listener whose onUnsubscribe callback takes no arguments, so it carries no event
 * data.
 */
package callbacks2;

public interface UnsubscribeListener extends events.EventListener {
    void onUnsubscribe();
}
