/*
 * Callback contract: show controls, report visibility, receive a ControlsViewMap.
 */
package player.controls;

public interface ControlsListener {
    void onShow();

    boolean isVisible();

    void attachViews(ControlsViewMap map);
}
