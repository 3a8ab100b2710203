/*
 * Serves as one click listener for many views: the type number given at construction picks a case
 * in onClick, and command is cast to the class that case expects. Most cases pass the object and
 * clicked view to a static method; cases 4 to 7 act on the object directly. A command that does
 * not match its type fails with ClassCastException on click.
 */
package player.actions;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.playback.UiComponent;

import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsPresenter;
import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.seldato.ui.recommendations.RecommendationsSnapController;
import ch.blick.news.seldato.ui.recommendations.RecommendationsView;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselView;

import changesubscription.ChangeSubscriptionFragment;

import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.LogoView;

import chapters.ChaptersPresenter;

import search.SearchInput;

import player.controls.PlayerEventDispatcher;

import welrero.CastDisconnectDialog;

import logo.LogoConfig;

public final class ArrowLeftClickListener implements View.OnClickListener {
    /**
     * Held untyped; its real class depends on type, so the two must be set together.
     */
    public final Object command;
    public final int type;

    public ArrowLeftClickListener(Object obj, int i) {
        type = i;
        this.command = obj;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0:
                CydeVoControlsView.bindPlayClick((CydeVoControlsPresenter) this.command, view);
                return;
            case 1:
                RecommendationsView.handleArrowRightClick((RecommendationsSnapController) this.command, view);
                return;
            case 2:
                ChangeSubscriptionFragment.onToolbarClickDelegate((ChangeSubscriptionFragment) this.command, view);
                return;
            case 3:
                CarouselView.dispatchArrowRightClick((CarouselView) this.command, view);
                return;
            case 4:
                SearchInput searchInput = (SearchInput)this.command;
                EditText input = searchInput.input;
                // With no input view nothing is cleared and clearState is skipped; a null text
                // still leads to clearState.
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchInput.clearState();
                }
                return;
            case 5:
                // Reaches the listener through the controlbar's y.P0 field and uses its
                // dispatcher's registry of controls keyed by UiComponent.
                PlayerEventDispatcher.ChaptersListener listener = (PlayerEventDispatcher.ChaptersListenerImpl) ((ControlbarView) this.command).y.P0;
                UiComponent key = UiComponent.CHAPTERS;
                ChaptersPresenter presenter = null;
                PlayerEventDispatcher dispatcher = listener.dispatcher;
                // An unregistered CHAPTERS component leaves presenter null, so the click does
                // nothing.
                if (dispatcher.controls.containsKey(key)) {
                    presenter = (ChaptersPresenter) dispatcher.controls.get(key);
                }

                if (presenter != null) {
                    presenter.show();
                }
                return;
            case 6:
                LogoView logoView = (LogoView) this.command;
                LogoConfig logoConfig = logoView.z.l;
                // Opens the logo's configured link with a VIEW intent from the view's context; if
                // no app can handle the URI, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(logoConfig.link));
                logoView.getContext().startActivity(intent);
                return;
            case 7:
                Dialog dialog = (CastDisconnectDialog)command;
                int unset = CastDisconnectDialog.UNSET;
                // Cancel rather than dismiss, so a cancel listener set on the dialog also runs.
                dialog.cancel();
                return;
            default:
                // Any other type value, including negatives, is forwarded to the static N2 with
                // the command and view.
                com.lansano.otpublishers.headless.UI.fragment.g_2.N2((com.lansano.otpublishers.headless.UI.fragment.g_2)this.command, view);
                return;
        }
    }
}
