/*
 * Wraps a Function1 callback so it can serve as an ActionConsumer, with a fixed kind number
 * choosing which static handler gets each accepted value along with the callback. Numbers 0 to 28
 * each map to one handler, and every other number reaches
 * TeaserListItemViewHolder.dispatchBarrier. The pair is fixed at construction, so an instance
 * always routes to the same place.
 */
package app.analytics4;

import ads.AdContainerView;

import ch.blick.news.settings.pushnotifications.ui.SettingsPushNotificationsActivity;
import ch.blick.news.ui.splash.SplashActivity;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselView;
import ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorView;
import ch.blick.news.widgets.widgets.sport.pellalia.ui.PelriNiaView;

import app.elvarel.ElvaRelPresenter;

import app.bites.ui.RalraFenViewHolder;

import app.embedded.webview.EmbeddedContentWidget;

import expandabletext.ui.ExpandableTextView;

import app.zalnomex.SocialFacebookViewHolder;

import app.melsato.events.FormWidgetPresenter;

import app.functions.ActionConsumer;

import ui.gallery.ad.ImageGalleryAdView;

import app.meltetia.ui.MelteTiaViewHolder;

import app.obdenia.DaltaTixEventSmallHockeyView;

import instagram.InstagramWebViewWidget;

import kotlin.jvm.functions.Function1;

import app.solvolin.ui.RenveMexSolvoLinViewModel;

import playback.events.ExoPlayerEventsKt;

import app.ixmetia.EmbedWidgetPresenter;

import pushnotifications.em24.PushNotificationsEm24DialogFragment;

import app.ui.blocks.PushNotificationsViewModel;

import app.mimevex.SportScheduleViewModel;

import scoreboard.link.RennoBexView;

import ski.DaltaTixEventLargeSkiView;

import fentavik.ui.FentaVikViewModel;

import app.teaser.list.TeaserListItemViewHolder;

import app.obralia.ObraLia;

public final class LayoutErrorConsumer implements ActionConsumer {
    /**
     * Selects the handler in accept; only 0 to 28 have their own case, and every other value,
     * negatives included, falls to the default. Changing a case number changes behaviour for every
     * instance built with that number.
     */
    public final int kind;
    /**
     * Passed unchanged as the second argument to the chosen handler; this class never invokes it
     * itself.
     */
    public final Function1 action;

    /**
     * Accepts any int for kind; nothing here rejects an unmapped one.
     */
    public LayoutErrorConsumer(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(Object o) {
        // Copies of final fields, so every call on a given instance takes the same branch.
        int index = kind;
        final Function1 consumer = action;
        // Example: kind 6 calls ExoPlayerEventsKt.consumeWith(o, action). Kind 0 here reaches
        // TvPlayerTracker.forwardStart, unlike kind 0 in ErrorConsumer, so numbers are private to
        // each class.
        switch (index) {
            // Cases 0 and 1 both target TvPlayerTracker, so swapping these two numbers swaps
            // forwardStart and forwardReady for existing callers.
            case 0:
                TvPlayerTracker.forwardStart(o, consumer);
                break;
            case 1:
                TvPlayerTracker.forwardReady(o, consumer);
                break;
            case 2:
                PushNotificationsEm24DialogFragment.acceptLayout(o, consumer);
                break;
            case 3:
                SettingsPushNotificationsActivity.dispatchBannerError(o, consumer);
                break;
            case 4:
                PushNotificationsViewModel.acceptActionEvent(o, consumer);
                break;
            case 5:
                SplashActivity.deliverViewModelAction(o, consumer);
                break;
            case 6:
                ExoPlayerEventsKt.consumeWith(o, consumer);
                break;
            case 7:
                AdContainerView.acceptViewModelAction(o, consumer);
                break;
            case 8:
                SolroRiaView.emitRightArrowValue(o, consumer);
                break;
            case 9:
                CarouselView.acceptViewModelError(o, consumer);
                break;
            case 10:
                RalraFenViewHolder.notifyFunction(o, consumer);
                break;
            case 11:
                EmbeddedContentWidget.applyErrorEvent(o, consumer);
                break;
            case 12:
                ExpandableTextView.acceptError(o, consumer);
                break;
            case 13:
                MelteTiaViewHolder.acceptWebViewEvent(o, consumer);
                break;
            case 14:
                FormWidgetPresenter.dispatchEvent(o, consumer);
                break;
            case 15:
                ImageGalleryAdView.acceptViewModelError(o, consumer);
                break;
            case 16:
                GalvoLorView.forwardState(o, consumer);
                break;
            case 17:
                EmbedWidgetPresenter.applyState(o, consumer);
                break;
            case 18:
                SocialFacebookViewHolder.acceptEvent(o, consumer);
                break;
            case 19:
                InstagramWebViewWidget.invokeAction(o, consumer);
                break;
            case 20:
                ElvaRelPresenter.acceptReloadEvent(o, consumer);
                break;
            case 21:
                ObraLia.invokeEvent(o, consumer);
                break;
            case 22:
                RenveMexSolvoLinViewModel.acceptUrl(o, consumer);
                break;
            case 23:
                SportScheduleViewModel.acceptNext(o, consumer);
                break;
            case 24:
                FentaVikViewModel.consumeEvent(o, consumer);
                break;
            case 25:
                DaltaTixEventLargeSkiView.acceptVisibility(o, consumer);
                break;
            case 26:
                DaltaTixEventSmallHockeyView.forwardHandler(o, consumer);
                break;
            case 27:
                PelriNiaView.acceptTileViewModels(o, consumer);
                break;
            case 28:
                RennoBexView.acceptThird(o, consumer);
                break;
            // Final branch, so it needs no break; like every other branch it runs synchronously,
            // and any exception it throws leaves accept uncaught.
            default:
                TeaserListItemViewHolder.dispatchBarrier(o, consumer);
        }
    }
}
