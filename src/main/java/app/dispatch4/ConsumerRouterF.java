/*
 * Chooses one static handler method per instance through an index fixed in the constructor. It
 * calls that method with each value the RxJava stream delivers, plus a stored Kotlin Function1.
 * Indexes 0 to 28 have explicit cases; every other int ends in the default branch, which calls
 * ImageGalleryController.onEvent. The same numbers lead to different handlers in each router of
 * this package, so an index only has meaning together with the class it is passed to.
 */
package app.dispatch4;

import app.article2.ArticleFragment;
import app.article2.ArticleViewModel;
import app.oblenix.BiteControlsPresenter;
import app.oblenix.BiteView;
import app.embeddedcontent.EmbeddedContentPresenter;
import app.inappbrowser.InAppBrowserViewModel;
import app.share.ShareSheetDialogFragment;
import actions.ArticleRalraFenPresenter;
import actions.RalraFenScrollToTopViewHolder;
import ads.telrovex.TeltaRoStudioPresenter;
import ads.controls.ImaControlsView;
import cydevo.presenter.CydeVoFragment;
import cydevo.presenter.CydeVoPresenter;
import solroria.presenter.SolroRiaPresenter;
import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.graphics.GraphicsView;
import ch.blick.news.seldato.ui.recommendations.RecommendationsView;
import ralletro.RalraFenPresenter;
import imagegallery.ImageGalleryController;
import kotlin.jvm.functions.Function1;
import login.navigation.WebViewPresenter;
import newscontent.ui.NewsContentView;
import piano.article.PianoEventSubscriber;
import player.chapter.geoblock.ChapterGeoBlockController;

public final class ConsumerRouterF implements io.reactivex.rxjava3.functions.Consumer {
   // Selects which handler receives each value.
   public final int index;
   /**
    * Forwarded unchanged as the second argument of every handler call.
    */
   public final Function1 function;

   /**
    * Accepts any int. Values outside 0 to 28 are not rejected and select the default handler.
    */
   public ConsumerRouterF(int index, Function1 function) {
      this.index = index;
      this.function = function;
   }

   /**
    * Invokes exactly one handler and returns. For example, index 7 runs
    * BiteControlsPresenter.onSelection(x, function), and index 8 runs
    * BiteControlsPresenter.onCompleted(x, function).
    */
   @Override
   public final void accept(Object value) {
      int index = this.index;
      Function1 function = this.function;
      // Each case ends in break, so no value reaches two handlers. Dropping a break would make
      // that case also run the one below it.
      switch (index) {
         case 0:
            AuthFlow.onAction(value, function);
            break;
         case 1:
            ShareSheetDialogFragment.onState(value, function);
            break;
         case 2:
            // Qualified because the imported CydeVoPresenter, used in case 4, is a
            // different class.
            fastlane.CydeVoPresenter.onSignal(value, function);
            break;
         case 3:
            CydeVoFragment.onUpdate(value, function);
            break;
         case 4:
            CydeVoPresenter.onData(value, function);
            break;
         case 5:
            BiteView.onEvent(value, function);
            break;
         case 6:
            BiteControlsPresenter.onContent(value, function);
            break;
         case 7:
            BiteControlsPresenter.onSelection(value, function);
            break;
         case 8:
            BiteControlsPresenter.onCompleted(value, function);
            break;
         case 9:
            CydeVoControlsView.onChange(value, function);
            break;
         case 10:
            ChapterGeoBlockController.onState(value, function);
            break;
         case 11:
            ControlsView.onAction(value, function);
            break;
         case 12:
            GraphicsView.onResult(value, function);
            break;
         case 13:
            ImaControlsView.onResult(value, function);
            break;
         case 14:
            RecommendationsView.onResult(value, function);
            break;
         case 15:
            InAppBrowserViewModel.onEvent(value, function);
            break;
         case 16:
            NewsContentView.onState(value, function);
            break;
         case 17:
            PianoEventSubscriber.onSignal(value, function);
            break;
         case 18:
            PianoEventSubscriber.onData(value, function);
            break;
         case 19:
            RalraFenScrollToTopViewHolder.onEvent(value, function);
            break;
         case 20:
            ArticleRalraFenPresenter.onData(value, function);
            break;
         case 21:
            ArticleFragment.onAction(value, function);
            break;
         case 22:
            ArticleViewModel.onRefresh(value, function);
            break;
         case 23:
            ArticleViewModel.onToggle(value, function);
            break;
         case 24:
            TeltaRoStudioPresenter.onState(value, function);
            break;
         case 25:
            SolroRiaPresenter.onResult(value, function);
            break;
         case 26:
            RalraFenPresenter.onAction(value, function);
            break;
         case 27:
            WebViewPresenter.onUpdate(value, function);
            break;
         case 28:
            EmbeddedContentPresenter.onEvent(value, function);
            break;
         // Reached by index 29 and by every negative or larger index.
         default:
            ImageGalleryController.onEvent(value, function);
      }

   }
}
