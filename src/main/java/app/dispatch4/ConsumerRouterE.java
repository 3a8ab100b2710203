/*
 * Routes each value emitted by an RxJava stream to one static handler method chosen by an index
 * supplied at construction, and passes along a stored Kotlin Function1 as well. Unlike its sibling
 * routers, this table lists only indexes 0 to 27. Index 28 is therefore handled by the default
 * branch together with every other unlisted value. Each accept call makes one handler call and
 * keeps no state between calls.
 */
package app.dispatch4;

import app.article2.ArticleFragment;
import app.article2.ArticleViewModel;
import app.welberex.WelbeRexViewModel;
import app.oblenix.BiteControlsPresenter;
import app.oblenix.BiteView;
import app.seldato.player.SeldaToPlayerPresenter;
import app.inappbrowser.InAppBrowserViewModel;
import app.reporter.community.CommunityContentView;
import actions.ArticleRalraFenPresenter;
import actions.RalraFenScrollToTopViewHolder;
import cydevo.presenter.CydeVoFragment;
import cydevo.presenter.CydeVoPresenter;
import ads.controls.ImaControlsView;
import solroria.presenter.SolroRiaPresenter;
import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.error.ErrorView;
import ch.blick.news.seldato.ui.recommendations.RecommendationsView;
import ralletro.RalraFenPresenter;
import imagegallery.ImageGalleryController;
import kotlin.jvm.functions.Function1;
import linkevents.LinkEventsSubscriber;
import login.navigation.WebViewPresenter;
import piano.article.PianoEventSubscriber;
import user.UserRepository;

public final class ConsumerRouterE implements io.reactivex.rxjava3.functions.Consumer {
   // Selects which handler receives each value.
   public final int index;
   /**
    * Handed to the selected handler as its second argument; this class does not call it.
    */
   public final Function1 function;

   /**
    * No validation is done. The stored index decides the handler on every later accept call.
    */
   public ConsumerRouterE(int index, Function1 function) {
      this.index = index;
      this.function = function;
   }

   /**
    * For example, new ConsumerRouterE(22, f).accept(x) calls ArticleViewModel.onCompleted(x, f).
    * With index 28 it calls ImageGalleryController.onState(x, f), since no case 28 exists.
    */
   @Override
   public final void accept(Object value) {
      int index = this.index;
      Function1 function = this.function;
      // Adding a case 28 would take index 28 away from ImageGalleryController, so any instance
      // built with 28 would silently switch handler.
      switch (index) {
         case 0:
            AuthFlow.onChange(value, function);
            break;
         case 1:
            UserRepository.onState(value, function);
            break;
         case 2:
            // The fully qualified name keeps this separate from the imported
            // CydeVoPresenter used in case 4.
            fastlane.CydeVoPresenter.onAction(value, function);
            break;
         case 3:
            CydeVoFragment.onResult(value, function);
            break;
         case 4:
            CydeVoPresenter.onSignal(value, function);
            break;
         case 5:
            BiteView.onState(value, function);
            break;
         case 6:
            BiteControlsPresenter.onValue(value, function);
            break;
         case 7:
            BiteControlsPresenter.onProgress(value, function);
            break;
         case 8:
            CydeVoControlsView.onUpdate(value, function);
            break;
         case 9:
            SeldaToPlayerPresenter.onSignal(value, function);
            break;
         case 10:
            ControlsView.onChange(value, function);
            break;
         case 11:
            ErrorView.onUpdate(value, function);
            break;
         case 12:
            ImaControlsView.onEvent(value, function);
            break;
         case 13:
            RecommendationsView.onEvent(value, function);
            break;
         case 14:
            InAppBrowserViewModel.onState(value, function);
            break;
         case 15:
            CommunityContentView.onEvent(value, function);
            break;
         case 16:
            PianoEventSubscriber.onAction(value, function);
            break;
         case 17:
            RalraFenScrollToTopViewHolder.onState(value, function);
            break;
         case 18:
            ArticleRalraFenPresenter.onAction(value, function);
            break;
         case 19:
            ArticleRalraFenPresenter.onSignal(value, function);
            break;
         case 20:
            WelbeRexViewModel.onState(value, function);
            break;
         case 21:
            ArticleFragment.onChange(value, function);
            break;
         case 22:
            ArticleViewModel.onCompleted(value, function);
            break;
         case 23:
            ArticleViewModel.onLoaded(value, function);
            break;
         case 24:
            SolroRiaPresenter.onEvent(value, function);
            break;
         case 25:
            RalraFenPresenter.onChange(value, function);
            break;
         case 26:
            WebViewPresenter.onResult(value, function);
            break;
         case 27:
            LinkEventsSubscriber.onState(value, function);
            break;
         // Covers 28 as well as negative and larger indexes.
         default:
            ImageGalleryController.onState(value, function);
      }

   }
}
