/*
 * Single-method callback receiving a boolean through onControlsVisible.
 */
package player.controls;

public interface VisibilityCallback {
    void onControlsVisible(boolean visible);
}
