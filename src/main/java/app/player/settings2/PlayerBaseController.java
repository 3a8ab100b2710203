/*
 * Base for controls presenters that hold a lifecycle helper, which notifyHost uses to schedule
 * hiding the controls.
 */
package app.player.settings2;

import player.controls.ControlsTag;
import player.controls.PlayerLifecycleHelper;
import player.events.ControlsDispatcher;

public abstract class PlayerBaseController extends ControlsPresenter {
    public ControlsTag host;

    public PlayerBaseController(ControlsDispatcher controlsDispatcher, PlayerLifecycleHelper playerLifecycleHelper) {
        super(controlsDispatcher);
        this.host = playerLifecycleHelper;
    }

    @Override
    public void release() {
        super.release();
        this.host = null;
    }

    /**
     * The cast relies on host still holding the PlayerLifecycleHelper from the constructor. It
     * fails after release, which sets host to null.
     */
    public final void notifyHost() {
        ((PlayerLifecycleHelper) this.host).scheduleHide();
    }
}
