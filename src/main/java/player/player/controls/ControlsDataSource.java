package player.controls;

import androidx.lifecycle.v_2;

import app.playback.UiComponent;

/**
 * Supplies the casting state and the UiComponent type of the controls.
 */
public interface ControlsDataSource {

    public abstract v_2 getCastingState();

    public abstract UiComponent getControlsType();
}
