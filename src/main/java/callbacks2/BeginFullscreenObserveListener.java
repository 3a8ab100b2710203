/*
 * Single-method listener whose onBeginFullscreenObserve callback takes no arguments and carries no
 * event data.
 */
package callbacks2;

public interface BeginFullscreenObserveListener extends events.EventListener {
    void onBeginFullscreenObserve();
}
