/*
 * Turns a Function1 callback into an ActionConsumer whose accept forwards each value, with the
 * callback, to one static handler selected by a kind number fixed at construction. Numbers 0 to 28
 * pick named handlers, largely grouped so that consecutive numbers reach different methods of the
 * same class. Any other number reaches TrackingReportRecorder.consumeReport.
 */
package app.events5;

import analytics.TvPlayerTracker;

import billing.subscription.SubscriptionManager;

import ch.blick.news.settings.startscreen.ui.SettingsStartScreenActivity;

import changesubscription.ChangeSubscriptionViewModel;

import dossierlist.DossierListViewModel;

import app.functions.ActionConsumer;

import app.ui.binding2.ArticleVeldeTecSharingBottomSheetDialog;
import app.ui.binding2.VeldeTecSharingViewModel;

import app.home.HomeFragment;
import app.home.HomeViewModel;

import kotlin.jvm.functions.Function1;

import offer.PlusOfferPageViewModel;

import piano.tracking.PianoEventTracker;

import tracking6.WeldeRexPresenter;

import tracking.TrackingReportRecorder;

import app.ui.listeners.SearchFragment;
import app.ui.listeners.SearchViewModel;

import section2.SectionViewModel;

import subscription2.SubscriptionCoordinator;

import app.subscription2.ChangeSubscriptionCoordinator;

import tracking7.AnalyticsTracker;

public final class ActionDispatcher implements ActionConsumer {
    /**
     * Only 0 to 28 have their own case; any other value, including negatives, falls to the
     * default, so a mistyped number is routed rather than rejected.
     */
    public final int kind;
    /**
     * Second argument to every handler; never called directly here.
     */
    public final Function1 action;

    /**
     * Neither argument is validated at construction.
     */
    public ActionDispatcher(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(Object o) {
        // Both locals copy final fields, so a given instance always takes the same branch.
        int index = kind;
        final Function1 consumer = action;
        // Example: kind 6 calls HomeViewModel.consumeEvent(o, action), while kind 5 reaches
        // HomeViewModel.consumeState; reordering numbers inside such a group silently swaps the
        // method a caller gets.
        switch (index) {
            case 0:
                DossierViewModel.dispatchEvent(o, consumer);
                break;
            // Cases 1 to 3 go to DossierListViewModel, 5 to 8 to HomeViewModel, 11 to 13 to
            // SearchViewModel and 15 to 17 to SectionViewModel, with each number reaching a
            // different method.
            case 1:
                DossierListViewModel.forwardList(o, consumer);
                break;
            case 2:
                DossierListViewModel.forwardPair(o, consumer);
                break;
            case 3:
                DossierListViewModel.forwardError(o, consumer);
                break;
            case 4:
                HomeFragment.acceptLayoutEvent(o, consumer);
                break;
            case 5:
                HomeViewModel.consumeState(o, consumer);
                break;
            case 6:
                HomeViewModel.consumeEvent(o, consumer);
                break;
            case 7:
                HomeViewModel.consumeAction(o, consumer);
                break;
            case 8:
                HomeViewModel.consumeResult(o, consumer);
                break;
            case 9:
                PianoEventTracker.acceptFlag(o, consumer);
                break;
            case 10:
                SearchFragment.acceptToolbarLayout(o, consumer);
                break;
            case 11:
                SearchViewModel.relayState(o, consumer);
                break;
            case 12:
                SearchViewModel.relayEvent(o, consumer);
                break;
            case 13:
                SearchViewModel.relayResult(o, consumer);
                break;
            case 14:
                WeldeRexPresenter.forwardEvent(o, consumer);
                break;
            case 15:
                SectionViewModel.forwardState(o, consumer);
                break;
            case 16:
                SectionViewModel.forwardEvent(o, consumer);
                break;
            case 17:
                SectionViewModel.forwardResult(o, consumer);
                break;
            case 18:
                SubscriptionCoordinator.consumeSyncResult(o, consumer);
                break;
            case 19:
                ChangeSubscriptionCoordinator.acceptError(o, consumer);
                break;
            case 20:
                ChangeSubscriptionViewModel.acceptLayoutUpdateWrapper(o, consumer);
                break;
            case 21:
                ArticleVeldeTecSharingBottomSheetDialog.onViewModelAction(o, consumer);
                break;
            case 22:
                VeldeTecSharingViewModel.acceptPaywall(o, consumer);
                break;
            case 23:
                SubscriptionManager.runPurchaseAction(o, consumer);
                break;
            case 24:
                PlusOfferPageViewModel.acceptRefresh(o, consumer);
                break;
            // This TvPlayerTracker is the one imported from package analytics, not the one the
            // app.analytics4 consumers call.
            case 25:
                TvPlayerTracker.forwardVideoReady(o, consumer);
                break;
            case 26:
                TvPlayerTracker.forwardAdStarted(o, consumer);
                break;
            case 27:
                SettingsStartScreenActivity.acceptEvent(o, consumer);
                break;
            case 28:
                AnalyticsTracker.deliverParameters(o, consumer);
                break;
            // The break after the default branch has no effect, as it is the last branch.
            default:
                TrackingReportRecorder.consumeReport(o, consumer);
                break;
        }
    }
}
