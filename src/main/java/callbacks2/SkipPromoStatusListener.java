/*
 * Single-method listener that receives a SkipPromoStatusEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface SkipPromoStatusListener extends events.EventListener {
    void onSkipPromoStatus(events.SkipPromoStatusEvent event);
}
