/*
 * Adapts one Kotlin Function1 to three callback interfaces at once, routing each call by a fixed
 * integer kind to a static helper on a screen, tracker or presenter class. Each of accept, apply
 * and test reads the kind on its own, so the same value picks unrelated targets in each: kind 5
 * reaches HomeViewModel.consumeEvent32 in accept, RecommendationsWidgetPresenter.applyItems in
 * apply and TeaserToiCommercialController.testFlag in test. Every route passes the incoming
 * argument and the stored function through unchanged, and the adapter holds no other state.
 */
package action;

import app.home.HomeViewModel;
import app.player.video.VideoPlayerPresenter;
import app.search3.SearchEventHandler;
import app.subscription.SynchronizePurchasedSubscriptionUseCase;
import app.toplist2.RecommendationsWidgetPresenter;
import app.ui.binding2.ArticleVeldeTecSharingBottomSheetDialog;
import app.ui.blocks.PushNotificationsViewModel;
import app.ui.listeners.SearchFragment;
import app.ui.listeners.SearchViewModel;
import app.article2.ArticleViewModel;
import app.analytics.comscore.ComScoreLifecycleBridge;
import app.analytics4.TvPlayerTracker;
import app.premium.offer.PlusOfferPageViewModel;
import cydevo.presenter.CydeVoPresenter;
import changesubscription.ChangeSubscriptionFragment;
import ralletro.RalraFenPresenter;
import app.functions.ActionConsumer;
import app.functions.PredicateTester;
import app.functions.ResultFunction;
import kotlin.jvm.functions.Function1;
import piano.tracking.PianoEventTracker;
import pushnotifications.em24.PushNotificationsEm24DialogFragment;
import scoreboard.link.RennoBexPresenter;
import section2.SectionFragment;
import section2.SectionViewModel;
import sponsor.SponsorTracker;
import subscription2.SubscriptionCoordinator;
import subscriptions.SubscriptionRepository;
import teaser.tracking.TeaserTrackingPresenter;
import teaser.toi.commercial.TeaserToiCommercialController;
import tracking6.WeldeRexPresenter;
import ui.home.tracking.HomeEventTracker;
import ui.onboarding.push.OnboardingPushViewModel;
import video.VideoEventFilter;

/**
 * Instances cannot change once built, and the interface method that is called decides which switch
 * table the kind is looked up in, so a caller must pair a kind with the interface it actually
 * invokes.
 */
public final class KindedFunctionAdapter implements ActionConsumer, ResultFunction, PredicateTester {
    /**
     * Selector shared by all three switches; any value no case matches, including negatives, lands
     * on that method's default branch rather than failing.
     */
    public final int kind;
    /**
     * Passed as the second argument to every helper; the adapter never invokes it itself.
     */
    public final Function1 function;

    /**
     * Stores both arguments as given; the kind is only interpreted later, when one of the three
     * methods runs.
     */
    public KindedFunctionAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Since accept returns nothing, any effect comes from the chosen helper alone.
     */
    @Override
    public void accept(Object p1) {
        // Kinds 0 to 28 map to explicit handlers; anything else, such as 29 or -1, goes to
        // OnboardingPushViewModel.consumeAction.
        switch (kind) {
            case 0: {
                DossierViewModel.acceptEvent(p1, function);
                break;
            }
            case 1: {
                HomeEventTracker.runFrame(p1, function);
                break;
            }
            case 2: {
                HomeEventTracker.runBatch(p1, function);
                break;
            }
            case 3: {
                HomeViewModel.consumeEvent12(p1, function);
                break;
            }
            case 4: {
                HomeViewModel.consumeEvent17(p1, function);
                break;
            }
            case 5: {
                HomeViewModel.consumeEvent32(p1, function);
                break;
            }
            case 6: {
                PianoEventTracker.invokeAcceptTwelve(p1, function);
                break;
            }
            case 7: {
                SearchFragment.acceptResultsVisible(p1, function);
                break;
            }
            case 8: {
                SearchViewModel.relay50(p1, function);
                break;
            }
            case 9: {
                SearchViewModel.relay56(p1, function);
                break;
            }
            case 10: {
                WeldeRexPresenter.forwardP(p1, function);
                break;
            }
            case 11: {
                SectionFragment.acceptState(p1, function);
                break;
            }
            case 12: {
                SectionFragment.acceptEvent(p1, function);
                break;
            }
            case 13: {
                SectionViewModel.acceptSectionData(p1, function);
                break;
            }
            case 14: {
                SectionViewModel.acceptRefreshEvent(p1, function);
                break;
            }
            case 15: {
                SectionViewModel.acceptLoadError(p1, function);
                break;
            }
            case 16: {
                SectionViewModel.acceptScrollEvent(p1, function);
                break;
            }
            case 17: {
                ChangeSubscriptionFragment.dispatchViewModelAction(p1, function);
                break;
            }
            case 18: {
                SubscriptionRepository.acceptSubscriptionState(p1, function);
                break;
            }
            case 19: {
                SynchronizePurchasedSubscriptionUseCase.acceptTrackingResult(p1, function);
                break;
            }
            case 20: {
                ArticleVeldeTecSharingBottomSheetDialog.onFaqError(p1, function);
                break;
            }
            case 21: {
                PlusOfferPageViewModel.acceptStartEvent(p1, function);
                break;
            }
            case 22: {
                PlusOfferPageViewModel.acceptOfferEvent(p1, function);
                break;
            }
            case 23: {
                TvPlayerTracker.acceptPlayerEvent(p1, function);
                break;
            }
            case 24: {
                TvPlayerTracker.acceptProgress(p1, function);
                break;
            }
            case 25: {
                TvPlayerTracker.acceptPlaybackState(p1, function);
                break;
            }
            case 26: {
                PushNotificationsEm24DialogFragment.acceptSwitchesEnabled(p1, function);
                break;
            }
            case 27: {
                PushNotificationsViewModel.acceptActionEvent(p1, function);
                break;
            }
            case 28: {
                ComScoreLifecycleBridge.dispatchEvent(p1, function);
                break;
            }
            // Catch-all branch, so accept never throws for an unknown kind but routes it here
            // without notice.
            default: {
                OnboardingPushViewModel.consumeAction(p1, function);
                break;
            }
        }
    }
    @Override
    public Object apply(Object p1) {
        // Only kinds 0 and 1 are explicit here; kind 2 and every other value, even one that has
        // its own case in accept such as 15, goes to RecommendationsWidgetPresenter.applyItems,
        // whose result is returned as is.
        switch (kind) {
            case 0: return RennoBexPresenter.mapScoreboard(p1, function);
            case 1: return VideoPlayerPresenter.mapPlayerAction(p1, function);
            default: return RecommendationsWidgetPresenter.applyItems(p1, function);
        }
    }
    @Override
    public boolean test(Object p1) {
        // Kinds 0 to 12 are explicit; 13 and beyond fall to PlusOfferPageViewModel.testStop, and
        // the boolean comes entirely from the chosen helper.
        switch (kind) {
            case 0: return CydeVoPresenter.testItem(p1, function);
            case 1: return ArticleViewModel.testTrackingScreen(p1, function);
            case 2: return RalraFenPresenter.testLiveEvent(p1, function);
            case 3: return SponsorTracker.testItem(p1, function);
            case 4: return TeaserTrackingPresenter.applyPredicateQ(p1, function);
            // Kinds 5 and 6 both target TeaserToiCommercialController and differ only in the
            // helper method they call.
            case 5: return TeaserToiCommercialController.testFlag(p1, function);
            case 6: return TeaserToiCommercialController.testReady(p1, function);
            case 7: return VideoEventFilter.testPlayerEvent(p1, function);
            case 8: return HomeEventTracker.checkVisible(p1, function);
            case 9: return HomeViewModel.testEvent51(p1, function);
            case 10: return SearchEventHandler.testEvent(p1, function);
            case 11: return SubscriptionCoordinator.testInlineLoginEvent(p1, function);
            case 12: return SubscriptionCoordinator.testDalraNix(p1, function);
            default: return PlusOfferPageViewModel.testStop(p1, function);
        }
    }
}
