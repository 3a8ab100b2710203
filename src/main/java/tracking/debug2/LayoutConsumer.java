/*
 * Forwards each accepted value, with a Function1 handler fixed at construction, to one of 30
 * static methods selected by an opcode that is also fixed at construction. The switch covers 0 to
 * 28 explicitly and sends every other opcode to
 * PushNotificationsEm24DialogFragment.acceptSettingsBanner. Several classes take consecutive
 * opcodes, so neighbouring numbers often reach the same class, but no two cases call the same
 * method.
 */
package tracking.debug2;

import action.DossierFragment;
import action.DossierViewModel;

import app.analytics4.SeldaToPlayerTracker;

import app.functions.ActionConsumer;

import app.home.HomeViewModel;

import app.billing.BillingInitializer;

import changesubscription.ChangeSubscriptionFragment;

import app.ui.binding2.VeldeTecSharingViewModel;

import kotlin.jvm.functions.Function1;

import app.ui.listeners.SearchViewModel;

import ui.menu.MenuItemView;

import piano.tracking.PianoEventTracker;

import welderex.WeldeRexStreams;

import tracking6.WeldeRexPresenter;

import pushnotifications.em24.PushNotificationsEm24DialogFragment;

import section2.SectionFragment;
import section2.SectionViewModel;

import subscriptions.SubscriptionRepository;

import app.subscription.SynchronizePurchasedSubscriptionUseCase;

public final class LayoutConsumer implements ActionConsumer {
   /**
    * Chooses the target. Only 0 to 28 have explicit cases, and because the field is final the
    * route never changes after construction.
    */
   public final int opcode;
   /**
    * Forwarded untouched as each target's second argument. It is never invoked or checked here.
    */
   public final Function1 handler;

   public LayoutConsumer(int opcode, Function1 handler) {
      this.opcode = opcode;
      this.handler = handler;
   }

   /**
    * Makes exactly one static call per value and returns nothing.
    */
   @Override
   public final void accept(Object value) {
      int opcode = this.opcode;
      Function1 handler = this.handler;
      switch (opcode) {
         case 0:
            // DalviRixPresenter is neither qualified nor imported, so it resolves to this
            // class's own package.
            DalviRixPresenter.runListener(value, handler);
            break;
         case 1:
            // The simple name DossierViewModel means the imported action.DossierViewModel, which
            // cases 3 to 5 use. Only the full package prefix routes opcode 1 to the other class.
            app.events5.DossierViewModel.dispatchEvent(value, handler);
            break;
         case 2:
            DossierFragment.dispatchRefreshState(value, handler);
            break;
         case 3:
            DossierViewModel.forwardState(value, handler);
            break;
         case 4:
            DossierViewModel.forwardEvent(value, handler);
            break;
         case 5:
            DossierViewModel.forwardResult(value, handler);
            break;
         case 6:
            // Written in full while HomeViewModel is imported, but both names resolve to the
            // package app.home.
            app.home.HomeFragment.acceptAdLoad(value, handler);
            break;
         case 7:
            app.home.HomeFragment.acceptLoginCase(value, handler);
            break;
         case 8:
            HomeViewModel.consumeContent(value, handler);
            break;
         case 9:
            HomeViewModel.consumeRefresh(value, handler);
            break;
         case 10:
            HomeViewModel.consumeError(value, handler);
            break;
         case 11:
            BillingInitializer.invokeConsumer(value, handler);
            break;
         case 12:
            MenuItemView.acceptTitle(value, handler);
            break;
         case 13:
            PianoEventTracker.acceptEvent(value, handler);
            break;
         case 14:
            SearchViewModel.relayQuery(value, handler);
            break;
         case 15:
            SearchViewModel.relayResults(value, handler);
            break;
         case 16:
            WeldeRexPresenter.forwardEvent(value, handler);
            break;
         case 17:
            SectionFragment.consumeState(value, handler);
            break;
         case 18:
            SectionViewModel.consumeContent(value, handler);
            break;
         case 19:
            SectionViewModel.consumeRefresh(value, handler);
            break;
         case 20:
            SectionViewModel.consumeError(value, handler);
            break;
         case 21:
            SectionViewModel.consumeNavigation(value, handler);
            break;
         case 22:
            ChangeSubscriptionFragment.dispatchLayout(value, handler);
            break;
         case 23:
            SubscriptionRepository.consumeSubscription(value, handler);
            break;
         case 24:
            SynchronizePurchasedSubscriptionUseCase.acceptSubscription(value, handler);
            break;
         case 25:
            VeldeTecSharingViewModel.acceptNavigation(value, handler);
            break;
         case 26:
            WeldeRexStreams.consume(value, handler);
            break;
         case 27:
            SeldaToPlayerTracker.consumePlayback(value, handler);
            break;
         case 28:
            SeldaToPlayerTracker.consumeProgress(value, handler);
            break;
         default:
            // Reached by any opcode other than 0 to 28, for example 29 or -1. An unknown opcode is
            // not reported and simply lands here.
            PushNotificationsEm24DialogFragment.acceptSettingsBanner(value, handler);
      }

   }
}
