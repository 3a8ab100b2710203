/*
 * Click handler that runs one of six actions chosen by kind against the target it was built with.
 * onClick casts target to the type the chosen case needs, so target and kind must match, or the
 * click fails with ClassCastException. Kinds 0 to 4 have their own cases and any other value falls
 * to the MenuView branch.
 */
package player.animation.actions;

import android.view.View;

import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.controls.ControlsViewModel;
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout;

import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.MenuView;

import app.debug.sheet.DebugInfoBottomSheet;
import app.playback.UiComponent;
import player.controls.PlayerEventDispatcher;
import runnables.ActionRunnable;

import java.util.List;

public final class CloseClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public CloseClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ControlsView.onPlayPauseClick((ControlsViewModel) this.target, view);
                break;
            case 1:
                ImmersiveTabLayout.onArrowRightClick((ImmersiveTabLayout) this.target, view);
                break;
            case 2:
                DebugInfoBottomSheet.onCloseClick((DebugInfoBottomSheet) this.target, view);
                break;
            case 3:
                ((CenterControlsView) this.target).y.playerModel.F(false);
                break;
            case 4:
                ControlbarView controlbarView = (ControlbarView) this.target;
                List<Caption> captions = controlbarView.y.captionsLiveData.e();
                // With more than two captions, for example three, the settings menu action is
                // posted; two or fewer, or a null list, take the playback-rate path.
                if (captions != null && captions.size() > 2) {
                    // The thumbnail provider must be a PlayerEventDispatcher.ThumbnailCallback,
                    // whose outer dispatcher owns the handler and controls map.
                    PlayerEventDispatcher playerEventDispatcher = ((PlayerEventDispatcher.ThumbnailCallback) controlbarView.y.thumbnailProvider).outer;
                    // Queued on the dispatcher's handler instead of run inside onClick.
                    playerEventDispatcher.handler.post(new ActionRunnable(playerEventDispatcher.controls.get(UiComponent.SETTINGS_MENU), 4));
                } else {
                    controlbarView.y.onPlaybackRateChanged();
                }
                break;
            // Any kind other than 0 to 4 lands here.
            default:
                ((MenuView) this.target).a.onControlsChanged(Boolean.FALSE);
                break;
        }
    }
}
