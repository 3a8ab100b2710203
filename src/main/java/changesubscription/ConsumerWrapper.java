/*
 * Routes one incoming value to one of 30 static target methods, chosen by an integer fixed when
 * the wrapper is built. The constructor stores an opcode and a Function1 handler. accept later
 * passes both the value and that handler to the target for the opcode, so the wrapper holds no
 * other state and never calls the handler itself. Opcodes 0 to 28 each have their own case, and
 * every other number falls to the default target. Because both fields are final, a given instance
 * always takes the same route.
 */
package changesubscription;

import subscription.status.ActiveSubscriptionObserver;

import app.showaction.AdWelcomeViewHolder;

import tracking7.AnalyticsTracker;

import ch.blick.news.settings.pushnotifications.ui.SettingsPushNotificationsActivity;
import ch.blick.news.ui.onboarding.OnboardingActivity;
import ch.blick.news.ui.splash.SplashActivity;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView;
import ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorView;
import ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutView;

import app.functions.ActionConsumer;

import kotlin.jvm.functions.Function1;

import app.analytics4.SeldaToPlayerTracker;

import cmp.webview.ZalnoMexPresenter;

import app.consent3.ZalnoMexHolder;

import cmpwebviewwidget.ZalnoMexWidget;

import app.elvarel.ElvaRelPresenter;

import app.ixmetia.EmbedWidgetPresenter;

import app.embedded.webview.EmbeddedContentWidget;

import app.melsato.events.MelsaToViewHolder;
import app.melsato.events.FormWidgetPresenter;

import app.imagegallery3.ImageGalleryImageView;

import app.ui.binding2.VeldeTecSharingViewModel;

import app.gallery.ImageGalleryPresenter;

import app.solvolin.ui.RenveMexSolvoLinViewModel;

import app.ralbedor.offer.RalbeDorOfferPageFragment;

import app.pushsync.PushInitializer;

import social.FenviTiaPresenter;

import renvemex.startinglist.ui.RenveMexStartingListViewHolder;

import r20.RenveMexWorldCupViewModel;

public final class ConsumerWrapper implements ActionConsumer {
   /**
    * Selects the case in accept. Only 0 to 28 have explicit cases, and anything else, including
    * negatives, takes the default branch rather than failing.
    */
   public final int opcode;
   /**
    * Passed unchanged as the second argument of whichever target runs. The wrapper neither invokes
    * nor checks it, so a null handler reaches the target as null.
    */
   public final Function1 handler;

   /**
    * Nothing is validated here, so an out-of-range opcode only shows up in where accept sends the
    * value.
    */
   public ConsumerWrapper(int opcode, Function1 handler) {
      this.opcode = opcode;
      this.handler = handler;
   }

   /**
    * Reads the two fields once and makes exactly one static call per value. Nothing is returned,
    * so any result flows only through what the target does with the handler.
    */
   @Override
   public final void accept(Object value) {
      int opcode = this.opcode;
      Function1 handler = this.handler;
      switch (opcode) {
         case 0:
            // ChangeSubscriptionFragment has no import or qualifier, so it resolves to this
            // wrapper's own package.
            ChangeSubscriptionFragment.dispatchLoadingStateDelegate(value, handler);
            break;
         case 1:
            VeldeTecSharingViewModel.acceptSharesLeft(value, handler);
            break;
         case 2:
            RalbeDorOfferPageFragment.forwardPaymentLoadingVisible(value, handler);
            break;
         case 3:
            ActiveSubscriptionObserver.invokeAction(value, handler);
            break;
         case 4:
            // Cases 4 to 6 share SeldaToPlayerTracker but call different methods, so the opcode,
            // not the class, decides which method runs.
            SeldaToPlayerTracker.consumeTypedCast(value, handler);
            break;
         case 5:
            SeldaToPlayerTracker.consumeError(value, handler);
            break;
         case 6:
            SeldaToPlayerTracker.consumeState(value, handler);
            break;
         case 7:
            PushInitializer.acceptConsumer(value, handler);
            break;
         case 8:
            SettingsPushNotificationsActivity.dispatchEm24Visible(value, handler);
            break;
         case 9:
            AnalyticsTracker.deliverEvent(value, handler);
            break;
         case 10:
            OnboardingActivity.acceptAction(value, handler);
            break;
         case 11:
            SplashActivity.deliverCtaVisible(value, handler);
            break;
         case 12:
            AdWelcomeViewHolder.consumeSafely(value, handler);
            break;
         case 13:
            SolroRiaView.emitRightAlpha(value, handler);
            break;
         case 14:
            ZalnoMexHolder.acceptResult(value, handler);
            break;
         case 15:
            EmbeddedContentWidget.applyOpenEvent(value, handler);
            break;
         case 16:
            // MelsaToViewHolder.consumeState has the same method name as case 6 on
            // SeldaToPlayerTracker. Only the class tells the two routes apart.
            MelsaToViewHolder.consumeState(value, handler);
            break;
         case 17:
            FormWidgetPresenter.dispatchFormEvent(value, handler);
            break;
         case 18:
            ImageGalleryPresenter.consumeImages(value, handler);
            break;
         case 19:
            ImageGalleryImageView.consumeImage(value, handler);
            break;
         case 20:
            GalvoLorView.consumeLinks(value, handler);
            break;
         case 21:
            MoreAboutView.forwardRightArrowError(value, handler);
            break;
         case 22:
            EmbedWidgetPresenter.consumeEmbed(value, handler);
            break;
         case 23:
            // ZalnoMexPresenter, ElvaRelPresenter and FormWidgetPresenter also have routes in
            // ErrorConsumerWrapper under other methods. An opcode therefore has meaning only
            // together with its wrapper class.
            ZalnoMexPresenter.acceptEvent(value, handler);
            break;
         case 24:
            ZalnoMexWidget.dispatchItem(value, handler);
            break;
         case 25:
            FenviTiaPresenter.invokeAction(value, handler);
            break;
         case 26:
            ElvaRelPresenter.acceptViewModelEvent(value, handler);
            break;
         case 27:
            RenveMexSolvoLinViewModel.acceptResult(value, handler);
            break;
         case 28:
            RenveMexStartingListViewHolder.consumeError(value, handler);
            break;
         default:
            // Catches every opcode without a case, for example 29 or -1, so a mistyped opcode is
            // sent here silently instead of raising an error.
            RenveMexWorldCupViewModel.acceptEmit(value, handler);
      }

   }
}
