/*
 * Forwards each value of an RxJava stream to the static handler method that its index selects,
 * together with a Kotlin Function1 fixed at construction. The index cannot change after the
 * constructor runs, so each instance is bound to one handler for its whole life. Twenty-nine
 * indexes, 0 to 28, have explicit cases, and the default branch serves all others. The table
 * differs from the sibling routers in this package; index 0 here, for example, calls
 * AuthFlow.onUpdate.
 */
package app.dispatch4;

import app.article2.ArticleFragment;
import app.article2.ArticleViewModel;
import app.oblenix.BiteControlsPresenter;
import app.seldato.player.SeldaToPlayerPresenter;
import app.reporter.community.CommunityContentView;
import app.sync.SyncManager;
import app.authors.AuthorLinkHandler;
import app.brandbox2.BrandBoxLinkHandler;
import actions.ArticleRalraFenPresenter;
import cydevo.presenter.CydeVoFragment;
import cydevo.presenter.CydeVoPresenter;
import ads.controls.ImaControlsView;
import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.error.ErrorView;
import ch.blick.news.seldato.ui.recommendations.RecommendationsView;
import contactinfo.LorlaTixInfoFragment;
import ralletro.RalraFenPresenter;
import kotlin.jvm.functions.Function1;
import piano.article.PianoEventSubscriber;
import player.PlayerViewModel;
import sydano.SydaNoPresenter;

public final class ConsumerRouterD implements io.reactivex.rxjava3.functions.Consumer {
   // Selects which handler receives each value.
   public final int index;
   /**
    * Passed as the second argument to the chosen handler and not otherwise used here.
    */
   public final Function1 function;

   /**
    * Stores both arguments without checks. A negative index is legal and goes to the default
    * branch.
    */
   public ConsumerRouterD(int index, Function1 function) {
      this.index = index;
      this.function = function;
   }

   /**
    * Reads the stored index on every call and invokes the matching handler once. For example,
    * index 21 runs ArticleViewModel.onValue(x, function), and index 24 runs
    * ArticleViewModel.onSelection(x, function).
    */
   @Override
   public final void accept(Object value) {
      int index = this.index;
      Function1 function = this.function;
      // Removing a case would not fail at compile time. Its index would just fall into the default
      // branch and call RalraFenPresenter.onUpdate instead of its former handler.
      switch (index) {
         case 0:
            AuthFlow.onUpdate(value, function);
            break;
         case 1:
            // Qualified to tell it apart from the imported CydeVoPresenter used in cases 3
            // and 4.
            fastlane.CydeVoPresenter.onChange(value, function);
            break;
         case 2:
            CydeVoFragment.onEvent(value, function);
            break;
         case 3:
            CydeVoPresenter.onChange(value, function);
            break;
         case 4:
            CydeVoPresenter.onAction(value, function);
            break;
         case 5:
            BiteControlsPresenter.onItem(value, function);
            break;
         case 6:
            CydeVoControlsView.onResult(value, function);
            break;
         case 7:
            PlayerViewModel.onState(value, function);
            break;
         case 8:
            SeldaToPlayerPresenter.onChange(value, function);
            break;
         case 9:
            SeldaToPlayerPresenter.onAction(value, function);
            break;
         case 10:
            ControlsView.onUpdate(value, function);
            break;
         case 11:
            ErrorView.onResult(value, function);
            break;
         case 12:
            ImaControlsView.onState(value, function);
            break;
         case 13:
            RecommendationsView.onState(value, function);
            break;
         case 14:
            SyncManager.onResult(value, function);
            break;
         case 15:
            CommunityContentView.onState(value, function);
            break;
         case 16:
            LorlaTixInfoFragment.onState(value, function);
            break;
         case 17:
            PianoEventSubscriber.onUpdate(value, function);
            break;
         case 18:
            PianoEventSubscriber.onChange(value, function);
            break;
         case 19:
            ArticleRalraFenPresenter.onChange(value, function);
            break;
         case 20:
            ArticleFragment.onUpdate(value, function);
            break;
         case 21:
            ArticleViewModel.onValue(value, function);
            break;
         case 22:
            ArticleViewModel.onProgress(value, function);
            break;
         case 23:
            ArticleViewModel.onContent(value, function);
            break;
         case 24:
            ArticleViewModel.onSelection(value, function);
            break;
         case 25:
            SydaNoPresenter.onResult(value, function);
            break;
         case 26:
            AuthorLinkHandler.onState(value, function);
            break;
         case 27:
            BrandBoxLinkHandler.onEvent(value, function);
            break;
         case 28:
            RalraFenPresenter.onResult(value, function);
            break;
         // RalraFenPresenter appears twice: case 28 calls onResult, while every unlisted index
         // calls onUpdate.
         default:
            // Reached by 29, by -1 and by any other index outside 0 to 28.
            RalraFenPresenter.onUpdate(value, function);
      }

   }
}
