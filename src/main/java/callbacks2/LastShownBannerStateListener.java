/*
 * Single-method listener that receives a LastShownBannerStateEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface LastShownBannerStateListener extends events.EventListener {
    void onLastShownBannerState(events.LastShownBannerStateEvent event);
}
