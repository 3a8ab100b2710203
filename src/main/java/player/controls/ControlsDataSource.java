/*
 * Contract for objects exposing a MutableLiveData through getCastingState and a UiComponent.
 */
package player.controls;

import androidx.lifecycle.MutableLiveData;

import app.playback.UiComponent;

public interface ControlsDataSource {

    public abstract MutableLiveData getCastingState();

    public abstract UiComponent getControlsType();
}
