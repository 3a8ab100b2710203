/*
 * Generic submenu state: a loading flag, a list of items and the selected item, all exposed as
 * LiveData and tied to one UiComponent type.
 */
package app.player.settings2;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;

import java.util.ArrayList;
import java.util.List;

import player.controls.ControlsDataSource;
import player.controls.PlayerLifecycleHelper;
import player.events.ControlsDispatcher;
import app.playback.UiComponent;

public abstract class SettingsSubmenuModel<T> extends PlayerBaseController implements ControlsDataSource {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<List<T>> items = new MutableLiveData<>();
    public final MutableLiveData<T> selected = new MutableLiveData<>();
    public final UiComponent config;

    public SettingsSubmenuModel(ControlsDispatcher controlsDispatcher, UiComponent uiComponent, PlayerLifecycleHelper playerLifecycleHelper) {
        super(controlsDispatcher, playerLifecycleHelper);
        this.config = uiComponent;
    }

    @Override
    public final UiComponent getControlsType() {
        return this.config;
    }

    @Override
    public void attach(PlayerConfig playerConfig) {
        // Each attach replaces the items with a new empty list. Subclasses must fill it afterward,
        // and observers see the empty list first.
        super.attach(playerConfig);
        this.items.setValue(new ArrayList<>());
    }
}
