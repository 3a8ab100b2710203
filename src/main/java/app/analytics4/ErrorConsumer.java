/*
 * Binds a Function1 callback to a fixed kind number and, on each accept, forwards the received
 * value together with that callback to one static handler chosen by the number. Numbers 0 to 28
 * each have their own handler and one more serves as the fallback. Nothing is computed or stored
 * per call; the instance only picks the target and passes both arguments through unchanged.
 */
package app.analytics4;

import ch.blick.news.settings.pushnotifications.ui.SettingsPushNotificationsActivity;
import ch.blick.news.ui.splash.SplashActivity;
import ch.blick.news.widgets.widgets.solroria.ui.BitesWidgetPresenter;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselView;
import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanView;
import ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorView;
import ch.blick.news.widgets.widgets.sport.pellalia.ui.PelriNiaView;

import zalnomex.ZalnoMexWidget;

import app.ui.filter.WebViewConsentController;

import app.embedded.webview.EmbeddedContentWidget;

import facebook.FacebookWebViewWidget;

import app.functions.ActionConsumer;

import app.gallery.ImageGalleryPresenter;

import app.meltetia.ui.HearkenWidgetPresenter;

import sport.hockey.liveevent.DaltaTixEventXSmallHockeyView;

import instagram.InstagramWebViewWidget;

import kotlin.jvm.functions.Function1;

import app.solvolin.ui.RenveMexSolvoLinViewModel;

import belbeno.BelbeNoFragment;

import app.ixmetia.EmbedWidgetPresenter;

import scoreboard.link.RennoBexPresenter;
import scoreboard.link.RennoBexView;

import brivelix.BriveLixWidget;

import spotify.consent.SpotifyWidgetPresenter;

import app.teaser.list.TeaserListItemPresenter;

import tennis.scoreboard.DaltaTixEventLargeTennisView;

import tracking7.AnalyticsTracker;

import app.obralia.SocialTwitterViewHolder;

import cmp.webview.ZalnoMexPresenter;

import r20.RenveMexWorldCupViewModel;

/**
 * The handler table differs from ActionErrorConsumer and LayoutErrorConsumer in the same package
 * even though all three share the constructor shape; for example kind 0 here reaches
 * TvPlayerTracker.forwardContentEnded, whereas ActionErrorConsumer sends kind 0 to
 * forwardPlaybackError.
 */
public final class ErrorConsumer implements ActionConsumer {
    /**
     * Numbers 0 to 28 select a specific handler. Any other number, including a negative one,
     * reaches BriveLixWidget.acceptEvent. Keep the numbering stable, since an instance's number
     * is its only link to a handler.
     */
    public final int kind;
    /**
     * Handed through as the second argument to the selected handler and never called here; any
     * null check is up to that handler.
     */
    public final Function1 action;

    /**
     * No range check on kind; for instance kind 40 is stored as given and later routed to the
     * default branch.
     */
    public ErrorConsumer(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(Object o) {
        // Both locals copy final fields, so the chosen case is fixed for the lifetime of the
        // instance.
        int index = kind;
        final Function1 consumer = action;
        // Worked case: kind 22 with value x calls DaltaTixEventLargeTennisView.acceptError(x,
        // action) and returns when that call returns; exceptions from the handler propagate out of
        // accept.
        switch (index) {
            // Every numbered case ends in break, so exactly one handler runs per accept.
            case 0:
                TvPlayerTracker.forwardContentEnded(o, consumer);
                break;
            case 1:
                SettingsPushNotificationsActivity.dispatchBannerConsumer(o, consumer);
                break;
            case 2:
                AnalyticsTracker.deliverEvent(o, consumer);
                break;
            case 3:
                BelbeNoFragment.acceptEvent(o, consumer);
                break;
            case 4:
                SplashActivity.deliverStatusBarAppearance(o, consumer);
                break;
            case 5:
                WebViewConsentController.acceptEvent(o, consumer);
                break;
            case 6:
                SolroRiaView.emitScrollRequest(o, consumer);
                break;
            case 7:
                BitesWidgetPresenter.acceptAction(o, consumer);
                break;
            case 8:
                CarouselView.acceptArrowLeftEnabled(o, consumer);
                break;
            case 9:
                ZalnoMexWidget.consumeEvent(o, consumer);
                break;
            case 10:
                EmbeddedContentWidget.applyWidgetEvent(o, consumer);
                break;
            case 11:
                ElreVanView.dispatchArrowLeftEnabled(o, consumer);
                break;
            case 12:
                HearkenWidgetPresenter.acceptEvent(o, consumer);
                break;
            case 13:
                ImageGalleryPresenter.forwardState(o, consumer);
                break;
            case 14:
                GalvoLorView.forwardEvent(o, consumer);
                break;
            // Cases 15 to 18 pick the same classes as the same numbers in ActionErrorConsumer
            // (EmbedWidgetPresenter, ZalnoMexPresenter, FacebookWebViewWidget,
            // InstagramWebViewWidget) but call different methods on them.
            case 15:
                EmbedWidgetPresenter.applyEvent(o, consumer);
                break;
            case 16:
                ZalnoMexPresenter.acceptEvent(o, consumer);
                break;
            case 17:
                FacebookWebViewWidget.dispatchChange(o, consumer);
                break;
            case 18:
                InstagramWebViewWidget.invokeChange(o, consumer);
                break;
            case 19:
                SocialTwitterViewHolder.acceptEvent(o, consumer);
                break;
            case 20:
                RenveMexSolvoLinViewModel.acceptAction(o, consumer);
                break;
            case 21:
                RenveMexWorldCupViewModel.acceptValue(o, consumer);
                break;
            case 22:
                DaltaTixEventLargeTennisView.acceptError(o, consumer);
                break;
            case 23:
                DaltaTixEventXSmallHockeyView.acceptVisible(o, consumer);
                break;
            case 24:
                PelriNiaView.acceptViewModelAction(o, consumer);
                break;
            case 25:
                RennoBexView.acceptFirst(o, consumer);
                break;
            case 26:
                RennoBexPresenter.acceptFullscreenClick(o, consumer);
                break;
            case 27:
                SpotifyWidgetPresenter.dispatchEvent(o, consumer);
                break;
            case 28:
                TeaserListItemPresenter.subscribeSportType(o, consumer);
                break;
            // No break follows because this is the last branch of the switch.
            default:
                BriveLixWidget.acceptEvent(o, consumer);
        }
    }
}
