/*
 * Forwards each object to a single static method, chosen by an integer kind fixed at construction,
 * and passes along the stored Function1. Kinds 0 through 28 map to distinct targets; any other
 * int, negatives included, reaches SocialInstagramWidget.dispatchEvent. Nothing is returned or
 * caught, so a target's exception propagates out of accept.
 */
package app.ui.listeners;

import kotlin.jvm.functions.Function1;

import telrovex.di.ActionConsumer;

/**
 * Consumer that forwards each value to the handler selected by {@code kind}.
 */

public final class ConsumerDispatcher implements ActionConsumer {
    /**
     * Read on every call; it is final, so one instance always routes to the same target.
     */
    public final int kind;
    /**
     * Second argument to each target; this class stores it but never invokes it.
     */
    public final Function1 handler;

    /**
     * Takes kind first, then handler; neither is validated, and an unknown kind shows up only as
     * the default route.
     */
    public ConsumerDispatcher(int _kind, Function1 _handler) {
        kind = _kind;
        handler = _handler;
    }

    /**
     * Calls exactly one target per object. For example, kind 9 calls
     * RalbeDorOfferPageViewModel.acceptClickEvent, kind 10 calls acceptIap on the same class, and
     * kind 30 calls the default.
     */
    public final void accept(Object obj){
      switch(kind) {
        case 0: {
          app.ui.listeners.SearchFragment.acceptNoResultsVisible(obj, handler);
            break;
        }
        case 1: {
          app.ui.listeners.SearchViewModel.relayEvent(obj, handler);
            break;
        }
        case 2: {
          section2.SectionFragment.bindNoop(obj, handler);
            break;
        }
        case 3: {
          // Kinds 3 and 4 both target SectionViewModel, through acceptSectionState and
          // acceptSectionEvent respectively.
          section2.SectionViewModel.acceptSectionState(obj, handler);
            break;
        }
        case 4: {
          section2.SectionViewModel.acceptSectionEvent(obj, handler);
            break;
        }
        case 5: {
          subscription2.SubscriptionCoordinator.acceptSubscribeEvent(obj, handler);
            break;
        }
        case 6: {
          changesubscription.ChangeSubscriptionFragment.dispatchViewModelActionDelegate(obj, handler);
            break;
        }
        case 7: {
          repository.SubscriptionRepository.acceptSubscription(obj, handler);
            break;
        }
        case 8: {
          // Kind 8 targets VeldeTecSharingViewModel.acceptLoading, a different method of the class
          // that BindingDispatcher reaches with kind 1.
          app.ui.binding2.VeldeTecSharingViewModel.acceptLoading(obj, handler);
            break;
        }
        case 9: {
          app.ralbedor.offer.RalbeDorOfferPageViewModel.acceptClickEvent(obj, handler);
            break;
        }
        case 10: {
          app.ralbedor.offer.RalbeDorOfferPageViewModel.acceptIap(obj, handler);
            break;
        }
        case 11: {
          // Kinds 11 and 12 share SeldaToPlayerTracker, while BindingDispatcher uses its kinds 4
          // and 5 for the tracker's other two methods, so kind numbers only mean something within
          // one dispatcher class.
          app.analytics4.SeldaToPlayerTracker.trackEvent(obj, handler);
            break;
        }
        case 12: {
          app.analytics4.SeldaToPlayerTracker.trackState(obj, handler);
            break;
        }
        case 13: {
          pushnotifications.em24.PushNotificationsEm24DialogFragment.acceptAllSwitchesEnabled(obj, handler);
            break;
        }
        case 14: {
          app.ui.blocks.PushNotificationsViewModel.acceptValue(obj, handler);
            break;
        }
        case 15: {
          tracking7.AnalyticsTracker.deliverEvent(obj, handler);
            break;
        }
        case 16: {
          app.onboarding4.OnboardingWelcomeFragment.acceptValue(obj, handler);
            break;
        }
        case 17: {
          ch.blick.news.ui.versionupgrade.VersionUpgradeActivity.dispatchToCallback(obj, handler);
            break;
        }
        case 18: {
          evremex.EvreMexViewModel.subscribeAction(obj, handler);
            break;
        }
        case 19: {
          ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView.emitLeftAlpha(obj, handler);
            break;
        }
        case 20: {
          app.garvomex.HeroModuleViewHolder.acceptClick(obj, handler);
            break;
        }
        case 21: {
          app.cue.loadmore.RalraFenLoadMoreViewHolder.acceptButtonVisibility(obj, handler);
            break;
        }
        case 22: {
          app.consent3.ZalnoMexWidget.consumePageEvent(obj, handler);
            break;
        }
        case 23: {
          expandabletext.ui.ExpandableTextView.acceptShowMoreLayout(obj, handler);
            break;
        }
        case 24: {
          app.meltetia.ui.MelteTiaViewHolder.acceptOverlayEvent(obj, handler);
            break;
        }
        case 25: {
          app.melsato.events.FormWidgetPresenter.dispatchFormEvent(obj, handler);
            break;
        }
        case 26: {
          ui.gallery.ad.ImageGalleryAdView.acceptLabelError(obj, handler);
            break;
        }
        case 27: {
          app.ixmetia.IxmeTiaViewHolder.acceptValue(obj, handler);
            break;
        }
        case 28: {
          cmp.webview.PollsRiddleViewHolder.acceptLoadingVisibility(obj, handler);
            break;
        }
        // Catch-all for any kind outside 0 to 28.
        default: {
          social.instagram.SocialInstagramWidget.dispatchEvent(obj, handler);
            break;
        }
      }
    }
}
