/*
 * Handles clicks for two player views, chosen by the mode fixed at construction. Mode 0 treats the
 * view as a CenterControlsView and flips the presenter's playlist visibility through its
 * playerModel. Any other mode treats it as a ControlbarView, follows y.eventListener to its
 * PlayerEventDispatcher, looks up the SETTINGS_MENU entry in the dispatcher's menus, and posts a
 * MenuRunnable wrapping that entry to the dispatcher's handler.
 */
package welrero;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ControlbarView;

import app.player.settings2.PlayerPresenter;
import player.SubmenuEntry;
import events.PlayerEventDispatcher;
import events.PlayerEventDispatcher.Listener;
import tasks.MenuRunnable;
import ui.UiComponent;

public final class ViewClickListener implements View.OnClickListener {
    // Selects which view's click is handled and how
    public final int mode;
    public final ConstraintLayout view;

    public ViewClickListener(ConstraintLayout view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                CenterControlsView centerControlsView = (CenterControlsView) this.view;
                PlayerPresenter presenter = centerControlsView.y;
                // The new state is the negation of the current playlistVisible value. That value
                // is unboxed, so it must already be set before the first click.
                boolean showPlaylist = !presenter.playlistVisible.getValue().booleanValue();
                presenter.playerModel.setPlaylistVisible(showPlaylist);
                return;
            default:
                // For any mode other than 0, the constructor's view must be a ControlbarView, or
                // this cast throws. Likewise eventListener must be a Listener.
                ControlbarView controlbarView = (ControlbarView) this.view;

                Listener listener = (Listener) controlbarView.y.eventListener;

                // Opens the settings menu on the dispatcher's handler
                PlayerEventDispatcher dispatcher = listener.dispatcher;
                SubmenuEntry menu = dispatcher.menus.get(UiComponent.SETTINGS_MENU);

                MenuRunnable menuRunnable = new MenuRunnable(menu, 9);
                // The runnable is posted to the dispatcher's handler rather than run inside this
                // click callback.
                dispatcher.handler.post(menuRunnable);
        }
    }
}
