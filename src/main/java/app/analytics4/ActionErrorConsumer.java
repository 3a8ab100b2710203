/*
 * Adapts a Function1 callback to the ActionConsumer interface. It binds the callback to a fixed
 * kind number that selects one of 29 numbered static handlers or a fallback. Construction fixes
 * both the number and the callback. Each accept call then hands the received value and that same
 * callback to the chosen handler and does nothing else. Nothing changes after construction, so an
 * instance routes every value it receives to the same handler.
 */
package app.analytics4;

import ch.blick.news.settings.pushnotifications.ui.SettingsPushNotificationsActivity;
import ch.blick.news.ui.customview.SwitchView;
import ch.blick.news.ui.splash.SplashActivity;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView;
import ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorView;
import ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutView;
import ch.blick.news.widgets.widgets.sport.pellalia.ui.PelriNiaView;

import app.consent3.ZalnoMexHolder;

import app.elvarel.ElvaRelPresenter;

import facebook.FacebookWebViewWidget;

import app.melsato.events.MelsaToViewHolder;
import app.melsato.events.FormWidgetPresenter;

import app.functions.ActionConsumer;

import app.gallery.ImageGalleryPresenter;

import app.imagegallery3.ImageGalleryImageView;

import app.meltetia.ui.MelteTiaViewHolder;

import app.obdenia.DaltaTixEventSmallHockeyView;

import instagram.InstagramWebViewWidget;

import kotlin.jvm.functions.Function1;

import sport.tellavel.startinglineup.RenveMexStartingLineupView;

import app.solvolin.ui.RenveMexSolvoLinViewModel;

import app.ixmetia.EmbedWidgetPresenter;

import pushnotifications.em24.PushNotificationsEm24DialogFragment;

import scoreboard.link.RennoBexPresenter;
import scoreboard.link.RennoBexView;

import soccer.DaltaTixEventLargeSoccerPresenter;

import sport.table.standing.WelriTorStandingView;

import app.obralia.ObraLia;

import cmp.webview.ZalnoMexPresenter;

import app.showaction.AdWelcomeViewHolder;

import r20.RenveMexWorldCupViewHolder;

/**
 * Handlers run synchronously inside accept, and an exception thrown by a handler passes straight
 * out to whoever called accept.
 */
public final class ActionErrorConsumer implements ActionConsumer {
    /**
     * Cases cover 0 to 28. All other values, negatives too, fall to
     * WelriTorStandingView.subscribeError, so a mistyped kind is routed rather than rejected.
     * Renumbering a case changes the handler for every instance built with that number.
     */
    public final int kind;
    /**
     * Passed unchanged as the second argument to whichever handler is chosen; this class never
     * invokes it, so what a null callback does depends entirely on that handler.
     */
    public final Function1 action;

    /**
     * Stores both values without validation; an unmapped kind is accepted here and only shows up
     * later, as every value reaching the default handler.
     */
    public ActionErrorConsumer(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(Object o) {
        // Reads both final fields into locals once per call; since neither can change, every call
        // on one instance makes the same branch choice.
        int index = kind;
        final Function1 consumer = action;
        // Example: new ActionErrorConsumer(13, f).accept(x) calls GalvoLorView.forwardError(x, f),
        // while the same number 13 in ErrorConsumer reaches ImageGalleryPresenter.forwardState, so
        // a number only has meaning within its own class.
        switch (index) {
            // Each numbered case calls exactly one handler and then breaks, so no value ever
            // reaches two handlers.
            case 0:
                TvPlayerTracker.forwardPlaybackError(o, consumer);
                break;
            case 1:
                PushNotificationsEm24DialogFragment.acceptLayoutError(o, consumer);
                break;
            case 2:
                SettingsPushNotificationsActivity.dispatchBannerVisible(o, consumer);
                break;
            case 3:
                SwitchView.acceptEvent(o, consumer);
                break;
            case 4:
                SplashActivity.deliverErrorCtaVisible(o, consumer);
                break;
            case 5:
                AdWelcomeViewHolder.subscribeSafely(o, consumer);
                break;
            case 6:
                SolroRiaView.emitViewModelAction(o, consumer);
                break;
            case 7:
                ZalnoMexHolder.acceptValue(o, consumer);
                break;
            case 8:
                MelteTiaViewHolder.acceptLoadingState(o, consumer);
                break;
            case 9:
                MelsaToViewHolder.forwardState(o, consumer);
                break;
            case 10:
                FormWidgetPresenter.dispatchResult(o, consumer);
                break;
            case 11:
                ImageGalleryPresenter.forwardEvent(o, consumer);
                break;
            case 12:
                ImageGalleryImageView.forwardState(o, consumer);
                break;
            case 13:
                GalvoLorView.forwardError(o, consumer);
                break;
            case 14:
                MoreAboutView.forwardViewModelError(o, consumer);
                break;
            case 15:
                EmbedWidgetPresenter.applyResult(o, consumer);
                break;
            case 16:
                ZalnoMexPresenter.acceptChange(o, consumer);
                break;
            case 17:
                FacebookWebViewWidget.dispatchEvent(o, consumer);
                break;
            case 18:
                InstagramWebViewWidget.invokeEvent(o, consumer);
                break;
            case 19:
                ElvaRelPresenter.acceptRetryEvent(o, consumer);
                break;
            case 20:
                ObraLia.invokeChange(o, consumer);
                break;
            case 21:
                RenveMexSolvoLinViewModel.acceptWidgetEvent(o, consumer);
                break;
            case 22:
                RenveMexStartingLineupView.forwardToFunction(o, consumer);
                break;
            case 23:
                RenveMexWorldCupViewHolder.invokeConsumer(o, consumer);
                break;
            case 24:
                DaltaTixEventLargeSoccerPresenter.acceptLayout(o, consumer);
                break;
            case 25:
                DaltaTixEventSmallHockeyView.forwardError(o, consumer);
                break;
            case 26:
                PelriNiaView.acceptArrowLeft(o, consumer);
                break;
            case 27:
                RennoBexView.acceptFifth(o, consumer);
                break;
            case 28:
                RennoBexPresenter.consumeLevel(o, consumer);
                break;
            // As the last branch it needs no break; it also serves kind 29 and above.
            default:
                WelriTorStandingView.subscribeError(o, consumer);
        }
    }
}
