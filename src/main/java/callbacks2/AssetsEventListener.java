/*
 * Single-method listener whose onAssetsEvent callback takes no arguments, so it carries no event
 * data.
 */
package callbacks2;

public interface AssetsEventListener extends events.EventListener {
    void onAssetsEvent();
}
