/*
 * Adds a ControllerModel reference to the base controller and drops it on release.
 */
package app.player.settings2;

import player.controls.PlayerLifecycleHelper;
import player.events.ControlsDispatcher;
import app.player.model.ControllerModel;

public abstract class ModelBoundController extends PlayerBaseController {
    public ControllerModel model;

    public ModelBoundController(ControlsDispatcher controlsDispatcher, PlayerLifecycleHelper playerLifecycleHelper, ControllerModel controllerModel) {
        super(controlsDispatcher, playerLifecycleHelper);
        this.model = controllerModel;
    }

    @Override
    public void release() {
        super.release();
        this.model = null;
    }
}
