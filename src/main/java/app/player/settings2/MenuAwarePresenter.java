/*
 * Adds menu awareness to a menu presenter: it registers with a MenuController as a listener for
 * the menu's active flag and forces visibility off while that flag is set. Registration follows
 * initialize and unregister, and destroy keeps the controller reference when the state model
 * retains state.
 */
package app.player.settings2;

import com.jwplayer.pub.api.configuration.PlayerConfig;

import player.events.ControlsDispatcher;

import menu.HideableControl;
import menu.MenuController;

import model.PlayerStateModel;

import ui.UiStateHolder;

public abstract class MenuAwarePresenter extends MenuPresenter implements MenuController.Listener, HideableControl {
    public boolean menuActive = false;
    public MenuController menuController;
    public final PlayerStateModel stateModel;

    @Override
    public void hide() {
        setVisible(Boolean.FALSE);
    }

    @Override
    public void onMenuActiveChanged(boolean active) {
        // Only the flag is stored; visibility is not recomputed until the next setVisible call.
        this.menuActive = active;
    }

    public MenuAwarePresenter(ControlsDispatcher controlsDispatcher, MenuController menu, UiStateHolder uiState, MenuController menuController, PlayerStateModel stateModel) {
        super(controlsDispatcher, menu, uiState);
        this.menuController = menuController;
        this.stateModel = stateModel;
    }

    @Override
    public void initialize(PlayerConfig config) {
        super.initialize(config);
        menuController.listeners.add(this);
    }

    @Override
    public void unregister() {
        super.unregister();
        menuController.listeners.remove(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (!stateModel.retainState) {
            menuController = null;
        }
    }

    // Stays hidden while the menu is active
    @Override
    public final void setVisible(Boolean show) {
        // show is unboxed here, so it must be non-null; show TRUE while the menu is active passes
        // FALSE.
        super.setVisible(show && !menuActive);
    }

    @Override
    public final void show() {
        setVisible(Boolean.TRUE);
    }
}
