/*
 * Single-method listener that receives a SkipEvent and extends the shared events.EventListener
 * type.
 */
package callbacks2;

public interface SkipListener extends events.EventListener {
    void onSkip(events.SkipEvent event);
}
