/*
 * Adapts one kotlin Function1 into a predicate, a consumer or a mapper, where the int kind picks
 * which static helper receives the input along with the function. Each of test, accept and apply
 * switches on the same kind but numbers its own cases. For example, kind 3 means
 * TeltaRoStudioPresenter in test, HomeFragment.acceptLogoutEvent in accept and ElreVanPresenter in
 * apply. An instance is therefore meaningful only for the role its kind was chosen for. The class
 * holds no state beyond its two final fields.
 */
package app.tracking;

import action.DossierViewModel;

import app.analytics4.TvPlayerTracker;
import app.article2.ArticleViewModel;
import app.plus.offer.PlusOfferPageViewModel;
import app.tellavel.LiveCenterViewModel;
import app.home.HomeFragment;
import app.home.HomeViewModel;
import app.menu2.MenuViewModel;
import app.search3.SearchEventHandler;
import app.subscription.SynchronizePurchasedSubscriptionUseCase;
import app.ui.binding2.VeldeTecSharingViewModel;
import app.ui.listeners.SearchFragment;
import app.ui.listeners.SearchViewModel;

import ads.telrovex.TeltaRoStudioPresenter;
import ch.blick.news.widgets.widgets.solroria.ui.BitesWidgetPresenter;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselPresenter;
import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanPresenter;
import ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorPresenter;
import ch.blick.news.widgets.widgets.sport.pellalia.ui.PelriNiaViewModel;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewPresenter;
import changesubscription.ChangeSubscriptionFragment;
import commenting.CommentingViewModel;
import functions.ActionConsumer;
import functions.PredicateTester;
import functions.ResultFunction;
import presenter.TeaserTrackingPresenter;
import welderex.WeldeRexStreams;
import player.chapter.geoblock.ChapterGeoBlockController;
import scoreboard.link.RennoBexPresenter;
import section2.SectionFragment;
import section2.SectionViewModel;
import subscription2.SubscriptionCoordinator;
import tracking6.WeldeRexPresenter;
import ui.home.tracking.HomeEventTracker;
import ui.menu.MenuItemView;
import videoplayer.VideoPlayerPresenter;
import sydano.SydaNoPresenter;
import widgets.teaser.toi.TeaserToiVideoPresenter;
import teaser.toi.commercial.TeaserToiCommercialController;

import kotlin.jvm.functions.Function1;

public final class SwitchFunction implements PredicateTester, ActionConsumer, ResultFunction {

    /**
     * Selector for the helper. The listed ranges differ per method: 0 to 15 in test, 0 to 28 in
     * accept and 0 to 6 in apply. Any value outside a range, negative included, falls to that
     * method's default branch.
     */
    public final int kind;
    /**
     * Passed unchanged as the second argument to every helper, which decides how to invoke it with
     * the input.
     */
    public final Function1 function;

    public SwitchFunction(final int kind, final Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Returns whatever the chosen helper returns. This class adds no logic of its own, so null or
     * unexpected input is left to the helper.
     */
    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 0:
                return ChapterGeoBlockController.testValue(obj, function);
            case 1:
                return ArticleViewModel.testShareEvent(obj, function);
            case 2:
                return ArticleViewModel.testContentEvent(obj, function);
            case 3:
                return TeltaRoStudioPresenter.testBoolean(obj, function);
            case 4:
                return SydaNoPresenter.applyPredicate(obj, function);
            case 5:
                // Kinds 5 and 6 share a class but call different checks, so swapping the numbers
                // changes which teaser condition is tested.
                return TeaserTrackingPresenter.testRecommendationBottom(obj, function);
            case 6:
                return TeaserTrackingPresenter.testTopClickable(obj, function);
            case 7:
                return TeaserToiVideoPresenter.testVisible(obj, function);
            case 8:
                return TeaserToiCommercialController.testHasVideo(obj, function);
            // Kinds 9 and 10 both reach VideoPlayerPresenter, one testing a player event and the
            // other a title.
            case 9:
                return VideoPlayerPresenter.testPlayerEvent(obj, function);
            case 10:
                return VideoPlayerPresenter.testTitle(obj, function);
            case 11:
                return CommentingViewModel.testEmptyMessageVisible(obj, function);
            case 12:
                // Written fully qualified because the imported DossierViewModel, used in accept,
                // comes from the action package and is a different class.
                return dossier.DossierViewModel.matchesEvent(obj, function);
            case 13:
                return SectionViewModel.testSectionEvent(obj, function);
            case 14:
                return SubscriptionCoordinator.testSubscribeEvent(obj, function);
            case 15:
                return PlusOfferPageViewModel.testReady(obj, function);
            // Kind 16 and every value outside 0 to 15 land here, so an unlisted kind also tests a
            // sport event.
            default:
                return RennoBexPresenter.testSportEvent(obj, function);
        }
    }

    /**
     * The helper receives the input and the function and nothing is returned. Each case breaks, so
     * exactly one helper runs per call.
     */
    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                DossierViewModel.acceptAction(obj, function);
                break;
            case 1:
                DossierViewModel.acceptDossierEvent(obj, function);
                break;
            case 2:
                HomeEventTracker.runSignal(obj, function);
                break;
            case 3:
                HomeFragment.acceptLogoutEvent(obj, function);
                break;
            case 4:
                HomeFragment.acceptRefresh(obj, function);
                break;
            case 5:
                // Kinds 5, 6 and 7 reach three HomeViewModel helpers that differ only by suffix.
                // The kind, not the name, fixes which one runs, so renumbering these cases would
                // send an instance built with 5, 6 or 7 to a different handler.
                HomeViewModel.consumeEvent67(obj, function);
                break;
            case 6:
                HomeViewModel.consumeEvent5(obj, function);
                break;
            case 7:
                HomeViewModel.consumeEvent45(obj, function);
                break;
            case 8:
                MenuViewModel.acceptUiEvent(obj, function);
                break;
            case 9:
                MenuItemView.acceptLayout(obj, function);
                break;
            case 10:
                SearchEventHandler.consumeRefreshEvent(obj, function);
                break;
            case 11:
                SearchFragment.acceptLoginSuccess(obj, function);
                break;
            case 12:
                // Kinds 12 to 14 route to three SearchViewModel relays, which must stay aligned
                // with whatever kind the creator passes.
                SearchViewModel.relay30(obj, function);
                break;
            case 13:
                SearchViewModel.relay05(obj, function);
                break;
            case 14:
                SearchViewModel.relay11(obj, function);
                break;
            case 15:
                WeldeRexPresenter.forward(obj, function);
                break;
            case 16:
                SectionFragment.acceptLoading(obj, function);
                break;
            case 17:
                SectionFragment.acceptLayout(obj, function);
                break;
            case 18:
                SectionViewModel.acceptSelection(obj, function);
                break;
            case 19:
                SectionViewModel.acceptLoadingState(obj, function);
                break;
            case 20:
                SectionViewModel.acceptWidgetEvent(obj, function);
                break;
            case 21:
                SectionViewModel.acceptTabEvent(obj, function);
                break;
            case 22:
                SubscriptionCoordinator.acceptTemplateExpe(obj, function);
                break;
            case 23:
                SubscriptionCoordinator.consumeLoginEvent(obj, function);
                break;
            case 24:
                ChangeSubscriptionFragment.dispatchPaymentDelegate(obj, function);
                break;
            case 25:
                SynchronizePurchasedSubscriptionUseCase.acceptPurchase(obj, function);
                break;
            case 26:
                VeldeTecSharingViewModel.acceptEvent(obj, function);
                break;
            case 27:
                PlusOfferPageViewModel.acceptAction(obj, function);
                break;
            case 28:
                WeldeRexStreams.accept(obj, function);
                break;
            // Kind 29 and any value outside 0 to 28 reach the TV player tracker.
            default:
                TvPlayerTracker.acceptEvent(obj, function);
                break;
        }
    }

    /**
     * Returns the helper's result as Object, so the caller must know from the kind which type to
     * expect; kind 1, for instance, yields whatever mapToIntegerValue produces.
     */
    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0:
                // KropkaSdkInitializer is named without an import, so it is resolved from the
                // app.tracking package.
                return KropkaSdkInitializer.map(obj, function);
            case 1:
                return BitesWidgetPresenter.mapToIntegerValue(obj, function);
            case 2:
                return CarouselPresenter.applyBoolMapper(obj, function);
            case 3:
                return ElreVanPresenter.mapToCanScrollLeft(obj, function);
            case 4:
                return GalvoLorPresenter.applyIntegerMapper(obj, function);
            case 5:
                return LiveCenterViewModel.mapWebEvent(obj, function);
            case 6:
                return PelriNiaViewModel.invokeMapToInteger(obj, function);
            // Kind 7 and every other value outside 0 to 6 map through
            // VideoPreviewPresenter.mapBoolean.
            default:
                return VideoPreviewPresenter.mapBoolean(obj, function);
        }
    }
}
