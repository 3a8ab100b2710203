/*
 * Holds three objects for the controls layer: the presenter dispatcher, a handler, and a
 * ControlsViewMap that pairs the container's views with the dispatcher's controls map, using a new
 * ImageLoaderImpl and the given lifecycle owner.
 */
package player.controls;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.ui.views.ControlsContainerView;

import helpers.ImageLoaderImpl;

public final class ControlsBinding {

    public final PlayerEventDispatcher container;
    public final Handler handler;
    public final ControlsViewMap viewRegistry;

    public ControlsBinding(ControlsContainerView container, Handler
            handler, PlayerEventDispatcher controlsContainer, LifecycleOwner owner) {
        this.container = controlsContainer;
        this.handler = handler;
        this.viewRegistry = new ControlsViewMap(container, controlsContainer.controls, new ImageLoaderImpl(), owner);
    }
}
