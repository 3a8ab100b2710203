/*
 * Holds the auto-hide state for the player controls: a main-thread Handler, a MenuController and a
 * timedOut LiveData that AutoHideTask sets when it runs. Pending hideTask callbacks are removed
 * from the handler when the presenter unregisters.
 */
package app.player.settings2;

import android.os.Handler;
import android.os.Looper;

import com.jwplayer.pub.api.configuration.PlayerConfig;

import api.PlayerApi;

import player.events.ControlsDispatcher;

import menu.MenuController;

public final class AutoHidePresenter extends ControlsPresenter {
    public final AutoHideTask hideTask = new AutoHideTask(this);
    public final androidx.lifecycle.MutableLiveData<Boolean> timedOut = new androidx.lifecycle.MutableLiveData<>();
    public final PlayerApi playerApi;
    public MenuController menuController;
    public Handler handler;

    public AutoHidePresenter(PlayerApi playerApi, MenuController menuController, ControlsDispatcher controlsDispatcher) {
        super(controlsDispatcher);
        this.playerApi = playerApi;
        this.menuController = menuController;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void initialize(PlayerConfig config) {
        super.initialize(config);
    }

    @Override
    public final void unregister() {
        super.unregister();
        // destroy reaches this override through super.destroy before the handler is nulled, so
        // queued hideTask runs are dropped first; the null check lets a later unregister pass
        // without a handler.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(hideTask);
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        handler = null;
        menuController = null;
    }
}
