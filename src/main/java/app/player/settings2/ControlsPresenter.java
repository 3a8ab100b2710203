/*
 * Base for control presenters that tracks two Boolean LiveData values, visible and controlsShown,
 * and follows controls events from a ControlsDispatcher. initialize, unregister and destroy form
 * the lifecycle, and the presenters here extend them and call super.
 */
package app.player.settings2;

import com.jwplayer.pub.api.configuration.PlayerConfig;

import callbacks2.ControlsListener;

import player.events.ControlsDispatcher;

import events.ControlsEvent;

import eventtypes.ControlsEventType;

public abstract class ControlsPresenter implements ControlsListener {
    public boolean initialized;
    public ControlsDispatcher controlsDispatcher;
    public final androidx.lifecycle.MutableLiveData<Boolean> visible;
    public final androidx.lifecycle.MutableLiveData<Boolean> controlsShown;

    public ControlsPresenter(ControlsDispatcher controlsDispatcher) {
        this.controlsDispatcher = controlsDispatcher;
        Boolean initial = Boolean.FALSE;
        visible = new androidx.lifecycle.MutableLiveData<>(initial);
        controlsShown = new androidx.lifecycle.MutableLiveData<>(initial);
    }

    public void initialize(PlayerConfig config) {
        // Re-initializing first drops the existing registration, so the listener is not added
        // twice.
        if (initialized) {
            unregister();
        }
        // setVisible is overridable, so subclass versions run here during initialization.
        setVisible(Boolean.FALSE);
        controlsDispatcher.addListener(ControlsEventType.CONTROLS, this);
        setControlsShown(Boolean.TRUE);
        initialized = true;
    }

    public void setControlsShown(Boolean shown) {
        this.controlsShown.o(shown);
    }

    public void unregister() {
        controlsDispatcher.removeListener(ControlsEventType.CONTROLS, this);
        initialized = false;
    }

    public void destroy() {
        unregister();
        // After destroy the dispatcher is null, so this presenter must not be initialized or
        // unregistered again.
        controlsDispatcher = null;
    }

    public void setVisible(Boolean show) {
        androidx.lifecycle.MutableLiveData<Boolean> visible = this.visible;
        // Only publish on a real change, or when no value was set yet
        if ((visible.getValue() != null ? visible.getValue().booleanValue() : false) != (show != null ? show.booleanValue() : false) || visible.getValue() == null) {
            visible.o(show);
        }
    }

    @Override
    public final void onControls(ControlsEvent event) {
        setControlsShown(event.controls);
    }
}
