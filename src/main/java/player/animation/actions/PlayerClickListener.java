/*
 * Click handler that runs one of five actions chosen by kind on the target given at construction.
 * Each case casts target to its own type, so target and kind must be created as a matching pair,
 * and any kind other than 0 to 3 lands in the last branch.
 */
package player.animation.actions;

import android.view.View;

import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.controls.ControlsViewModel;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView;

import com.jwplayer.ui.views.CenterControlsView;
import com.lansano.otpublishers.headless.UI.fragment.d0_2;
import com.lansano.otpublishers.headless.UI.fragment.q0_2;

import app.player.settings2.PlayerPresenter;

public final class PlayerClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public PlayerClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ControlsView.onLiveClick((ControlsViewModel) this.target, view);
                break;
            case 1:
                SolroRiaView.dispatchArrowRightClick((SolroRiaView) this.target, view);
                break;
            case 2:
                // Go to previous clip
                PlayerPresenter presenter = ((CenterControlsView) this.target).y;
                int currentPlaylistItemIndex = presenter.currentItemIndex;
                // Steps back only when not on the first item: index 3 selects 2, while index 0
                // leaves the playlist unchanged.
                if (currentPlaylistItemIndex > 0) {
                    presenter.playlistApi.selectItem(currentPlaylistItemIndex - 1);
                }
                break;
            case 3:
                d0_2.O2((d0_2) this.target, view);
                break;
            // Any kind other than 0 to 3 reaches this call.
            default:
                q0_2.U2((q0_2) this.target, view);
                break;
        }
    }
}
