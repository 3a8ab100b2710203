/*
 * Single-method listener that receives a SkippableEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface SkippableListener extends events.EventListener {
    void onSkippable(events.SkippableEvent event);
}
