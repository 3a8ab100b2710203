/*
 * Routes a view click to the behaviour chosen by kind, with target holding the object that
 * behaviour acts on. Each branch casts target to its own expected type, so a target of the wrong
 * type throws ClassCastException when clicked. Any kind without its own case, including 2,
 * negatives and values above 5, falls to the default ad-toggle branch.
 */
package app.ui.listeners;

import android.view.View;

import app.gallery.ImageGalleryView;
import app.player.ads.AdPauseReason;
import app.player.ads.AdPlayReason;
import app.player.handler.ControlReasonHandler;
import app.player.reason.ControlReason;
import app.player.settings2.PlayerPresenter;
import app.player.settings2.PlaylistPresenter;
import app.player.settings2.VastAdsPresenter;
import app.player5.PlayerHost;
import app.web.JsEvaluator;
import app.widget4.WidgetController;

import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.Locale;

/**
 * Click listener that forwards a click to the handler selected by {@code kind}.
 */

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object so one listener class can serve search, gallery, player control, menu,
     * playlist and ad views.
     */
    public final Object target;

    /**
     * The argument order is target before kind, the reverse of the consumer dispatchers.
     */
    public ViewClickDispatcher(Object _target, int _kind) {
        kind = _kind;
        target = _target;
    }

    public final void onClick(View view){
      switch(kind) {
        case 0: {
          SearchFragment.navigationClickHandler(((SearchFragment) target), view);
            break;
        }
        case 1: {
          ImageGalleryView.onLeftArrowClick(((WidgetController) target), view);
            break;
        }
        case 3: {
            PlayerPresenter presenter = ((CenterControlsView) target).y;
            // The INTERACTION reason goes to the presenter's reason handler before handleClick is
            // called.
            ControlReason reason = ControlReason.INTERACTION;
            ((ControlReasonHandler) presenter.reasonHandler).handle(reason);
            presenter.handleClick();
            break;
        }
        case 4: {
            int menuValue = MenuView.V;
            ((MenuView) target).f();
            break;
        }
        case 5: {
            {
                PlaylistPresenter playlistPresenter = ((PlaylistView) target).y;
                // The presenter and the player host may each be null; the click then does nothing
                // instead of throwing.
                if (playlistPresenter != null) {
                    PlayerHost playerHost = playlistPresenter.playerHost;
                    if (playerHost != null) {
                        playerHost.setActive(false);
                    }
                }
            }
            break;
        }
        default: {
            {
                VastAdsPresenter adsPresenter = ((VastAdsView) target).a;
                // Pauses the ad while it plays, otherwise resumes it
                if (adsPresenter.adPlaying) {
                    // The reason's toString is lowercased with Locale.US, so the script text does
                    // not depend on the device locale.
                    AdPauseReason pauseReason = AdPauseReason.INTERACTION;
                    ((JsEvaluator) adsPresenter.commands.evaluator).evaluate("playerInstance.pauseAd(true, {'reason':'" + pauseReason.toString().toLowerCase(Locale.US) + "'});", true, true);
                }
                else {
                    // Same script call with false as the first argument, carrying the play
                    // reason's text.
                    AdPlayReason playReason = AdPlayReason.INTERACTION;
                    ((JsEvaluator) adsPresenter.commands.evaluator).evaluate("playerInstance.pauseAd(false, {'reason':'" + playReason.toString().toLowerCase(Locale.US) + "'});", true, true);
                }
            }
        }
      }
    }
}
