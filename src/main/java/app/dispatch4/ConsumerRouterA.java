/*
 * Routes values from an RxJava stream to one of thirty static handler methods, and the choice is
 * fixed when the object is built. The constructor stores an index and a Kotlin Function1. Each
 * accept call switches on that index and passes both the incoming value and the same function to
 * the chosen static method. Indexes 0 to 28 each have their own case, and any other int, whether
 * negative or above 28, reaches the default branch. Both fields are final and accept only reads
 * them, so one instance can be reused for every emission of the stream it subscribes to.
 */
package app.dispatch4;

import app.article2.ArticleViewModel;
import app.welberex.TabsLayoutModel;
import app.oblenix.BiteControlsPresenter;
import app.seldato.player.SeldaToPlayerPresenter;
import app.seldato.player.SeldaToPlayerView;
import app.carousel6.CarouselEventHandler;
import app.consent5.CmpEventHandler;
import app.embeddedcontent.EmbeddedContentPresenter;
import app.garnero.GarneRoPresenter;
import app.logcat.LogcatRecorder;
import app.rxerrors.RxErrorHandlerSetup;
import app.story.StoryContentFragment;
import actions.ArticleRalraFenPresenter;
import article.moreabout.MoreAboutLinkHandler;
import cydevo.presenter.CydeVoPresenter;
import solroria.presenter.SolroRiaPresenter;
import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.graphics.GraphicsView;
import ch.blick.news.tallelin.service.TallelinPostRequestService;
import kotlin.jvm.functions.Function1;
import login.navigation.WebViewPresenter;
import piano.article.PianoEventSubscriber;
import reader.SocialMediaPresenter;
import sydano.SydaNoPresenter;

public final class ConsumerRouterA implements io.reactivex.rxjava3.functions.Consumer {
   // Selects which handler receives each value.
   public final int index;
   /**
    * Passed through untouched as the second argument to whichever handler runs; this class never
    * invokes it itself.
    */
   public final Function1 function;

   /**
    * Nothing is checked here. An out-of-range index is accepted and later sends every value to the
    * default branch, and a null function is simply handed on to the handlers.
    */
   public ConsumerRouterA(int index, Function1 function) {
      this.index = index;
      this.function = function;
   }

   /**
    * Runs exactly one handler per value and returns nothing. For example, new ConsumerRouterA(3,
    * f).accept(x) calls BiteControlsPresenter.onEvent(x, f), while an index of 29 calls
    * MoreAboutLinkHandler.onState(x, f).
    */
   @Override
   public final void accept(Object value) {
      int index = this.index;
      Function1 function = this.function;
      // The case numbers are the contract with whoever builds these objects. Renumbering or
      // reordering them reroutes existing subscribers to different handlers without any compile
      // error.
      switch (index) {
         case 0:
            AuthFlow.onState(value, function);
            break;
         case 1:
            CydeVoPresenter.onState(value, function);
            break;
         case 2:
            BiteControlsPresenter.onState(value, function);
            break;
         case 3:
            BiteControlsPresenter.onEvent(value, function);
            break;
         case 4:
            BiteControlsPresenter.onResult(value, function);
            break;
         case 5:
            BiteControlsPresenter.onUpdate(value, function);
            break;
         case 6:
            CydeVoControlsView.onState(value, function);
            break;
         case 7:
            SeldaToPlayerView.onState(value, function);
            break;
         case 8:
            SeldaToPlayerPresenter.onState(value, function);
            break;
         case 9:
            ControlsView.onState(value, function);
            break;
         case 10:
            GraphicsView.onState(value, function);
            break;
         case 11:
            RxErrorHandlerSetup.onState(value, function);
            break;
         case 12:
            LogcatRecorder.onState(value, function);
            break;
         case 13:
            TallelinPostRequestService.onState(value, function);
            break;
         case 14:
            StoryContentFragment.onState(value, function);
            break;
         case 15:
            PianoEventSubscriber.onState(value, function);
            break;
         case 16:
            ArticleRalraFenPresenter.onState(value, function);
            break;
         case 17:
            TabsLayoutModel.onState(value, function);
            break;
         case 18:
            ArticleViewModel.onState(value, function);
            break;
         case 19:
            ArticleViewModel.onEvent(value, function);
            break;
         case 20:
            ArticleViewModel.onResult(value, function);
            break;
         case 21:
            SydaNoPresenter.onState(value, function);
            break;
         case 22:
            SocialMediaPresenter.onState(value, function);
            break;
         case 23:
            SolroRiaPresenter.onState(value, function);
            break;
         case 24:
            CarouselEventHandler.onState(value, function);
            break;
         case 25:
            CmpEventHandler.onState(value, function);
            break;
         case 26:
            WebViewPresenter.onState(value, function);
            break;
         case 27:
            EmbeddedContentPresenter.onState(value, function);
            break;
         case 28:
            GarneRoPresenter.onState(value, function);
            break;
         // Catches every index without a case, so an unlisted index still reaches a handler rather
         // than being dropped.
         default:
            MoreAboutLinkHandler.onState(value, function);
      }

   }
}
