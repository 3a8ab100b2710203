/*
 * Pairs one int selector with one Function1 so that a single ActionConsumer type can serve many
 * different call sites. Both values are fixed by the constructor, and nothing changes them
 * afterwards. Each later accept call hands the incoming value and the stored function to one
 * static method of another class, chosen by the selector. Because nothing is mutated, one instance
 * can be reused for any number of values.
 */
package app.commenting2;

import ch.blick.news.news.container.ui.NewsContainerActivity;
import ch.blick.news.news.container.ui.NewsContainerViewModel;

import app.welsanix.OneLogIdKeywordUpdater;
import app.home.HomeViewModel;
import app.menu2.MenuFragment;
import app.menu2.MenuViewModel;
import app.search3.SearchEventHandler;
import app.subscription.SynchronizePurchasedSubscriptionUseCase;
import app.ui.binding2.ArticleVeldeTecSharingBottomSheetDialog;
import app.ui.listeners.SearchFragment;
import app.ui.listeners.SearchViewModel;

import action.DossierFragment;
import action.DossierViewModel;

import article.ArticleViewModel;

import tracking.debug2.DalviRixViewListView;

import tracking6.WeldeRexPresenter;

import section2.SectionFragment;
import section2.SectionViewModel;

import changesubscription.ChangeSubscriptionViewModel;

import functions.ActionConsumer;

import kotlin.jvm.functions.Function1;

// Passes each value and the handler to the forwarder selected by kind.
public final class ConsumerDispatcher implements ActionConsumer {

    /**
     * Read on every accept call. The values 0 to 28 each pick a specific target, and any other
     * value, whether negative or above 28, falls through to the default branch.
     */
    public final int kind;
    /**
     * Passed unchanged as the second argument to whichever target the selector picks. This class
     * never invokes it itself.
     */
    public final Function1 handler;

    /**
     * Neither argument is checked here. An out-of-range kind is not rejected; it is only routed to
     * the default target when accept runs.
     */
    public ConsumerDispatcher(int kind, Function1 function1) {
        this.kind = kind;
        this.handler = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Both fields are copied into locals once before the switch. Because the fields are final,
        // the copy does not change behaviour.
        int kind = this.kind;
        Function1 handler = this.handler;
        // The number alone decides which method runs, and one class can sit behind several kinds.
        // For example, kind 7 reaches MenuViewModel.handleState, kind 8 reaches
        // MenuViewModel.handleEvent, and kinds 21 through 26 all go to different SectionViewModel
        // methods.
        switch (kind) {
            case 0:
                CommentsViewModel.handleUpdate(obj, handler);
                return;
            case 1:
                NewsContainerActivity.handleEvent(obj, handler);
                return;
            case 2:
                NewsContainerViewModel.handleUpdate(obj, handler);
                return;
            case 3:
                OneLogIdKeywordUpdater.handleUpdate(obj, handler);
                return;
            case 4:
                HomeViewModel.handleUpdate(obj, handler);
                return;
            case 5:
                ArticleViewModel.handleUpdate(obj, handler);
                return;
            case 6:
                MenuFragment.handleEvent(obj, handler);
                return;
            case 7:
                MenuViewModel.handleState(obj, handler);
                return;
            case 8:
                MenuViewModel.handleEvent(obj, handler);
                return;
            case 9:
                SearchEventHandler.handleState(obj, handler);
                return;
            case 10:
                SearchEventHandler.handleEvent(obj, handler);
                return;
            case 11:
                SearchEventHandler.handleError(obj, handler);
                return;
            case 12:
                SearchFragment.handleEvent(obj, handler);
                return;
            case 13:
                SearchViewModel.handleState(obj, handler);
                return;
            case 14:
                SynchronizePurchasedSubscriptionUseCase.handleResult(obj, handler);
                return;
            case 15:
                DossierFragment.handleEvent(obj, handler);
                return;
            case 16:
                DossierViewModel.handleState(obj, handler);
                return;
            case 17:
                DossierViewModel.handleEvent(obj, handler);
                return;
            case 18:
                ArticleVeldeTecSharingBottomSheetDialog.handleState(obj, handler);
                return;
            case 19:
                ArticleVeldeTecSharingBottomSheetDialog.handleEvent(obj, handler);
                return;
            case 20:
                SectionFragment.handleEvent(obj, handler);
                return;
            case 21:
                SectionViewModel.handleState(obj, handler);
                return;
            case 22:
                SectionViewModel.handleEvent(obj, handler);
                return;
            case 23:
                SectionViewModel.handleError(obj, handler);
                return;
            case 24:
                SectionViewModel.handleResult(obj, handler);
                return;
            case 25:
                SectionViewModel.handleSelection(obj, handler);
                return;
            case 26:
                SectionViewModel.handleClick(obj, handler);
                return;
            case 27:
                DalviRixViewListView.handleUpdate(obj, handler);
                return;
            case 28:
                WeldeRexPresenter.handleEvent(obj, handler);
                return;
            // Takes every kind not listed above, such as 29 or -1. As a result, accept never
            // returns without calling some target, and a mistyped selector silently lands here
            // instead of failing.
            default:
                ChangeSubscriptionViewModel.handleState(obj, handler);
                return;
        }
    }
}
