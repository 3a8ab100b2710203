/*
 * Single-method listener that receives a SkipPromoEndedEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface SkipPromoEndedListener extends events.EventListener {
    void onSkipPromoEnded(events.SkipPromoEndedEvent event);
}
