/*
 * Single-method listener whose onControlsVisibilityChanged callback takes no arguments and carries
 * no event data.
 */
package callbacks2;

public interface ControlsVisibilityChangedListener extends events.EventListener {
    void onControlsVisibilityChanged();
}
