/*
 * Dispatches each value from an RxJava stream to one static handler method, chosen by an index set
 * at construction. Like the other routers in this package, it pairs the index with a Kotlin
 * Function1 and forwards both the value and that function to the selected call. Its table maps the
 * same numbers to different targets, so index 0 here calls AuthFlow.onEvent while index 0 in
 * ConsumerRouterA calls AuthFlow.onState. Indexes 0 to 28 are listed, and every other value falls
 * through to EmbeddedContentPresenter.onState.
 */
package app.dispatch4;

import app.welberex.TabsLayoutModel;
import app.article2.ArticleFragment;
import app.article2.ArticleViewModel;
import app.oblenix.BiteControlsPresenter;
import app.seldato.player.SeldaToPlayerPresenter;
import app.seldato.player.SeldaToPlayerView;
import app.embedded.EmbeddedContentPresenter;
import app.inappbrowser.InAppBrowserFragment;
import app.sync.SyncManager;
import actions.ArticleRalraFenPresenter;
import cydevo.presenter.CydeVoPresenter;
import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.error.ErrorView;
import ch.blick.news.seldato.ui.graphics.GraphicsView;
import ch.blick.news.seldato.ui.player.PlayerView;
import commenting2.CommentingPresenter;
import ralletro.RalraFenPresenter;
import kotlin.jvm.functions.Function1;
import tallelin.ui.TallelinFragment;
import login.navigation.WebViewPresenter;
import paging.PageLoader;
import piano.article.PianoEventSubscriber;
import sydano.SydaNoPresenter;
import app.consent5.CmpEventHandler;

public final class ConsumerRouterB implements io.reactivex.rxjava3.functions.Consumer {
   // Selects which handler receives each value.
   public final int index;
   /**
    * Handed unchanged to the handler as its second argument; nothing in this class calls it.
    */
   public final Function1 function;

   /**
    * Both arguments are stored as given. An index outside 0 to 28 is not rejected and routes to
    * the default branch on every call.
    */
   public ConsumerRouterB(int index, Function1 function) {
      this.index = index;
      this.function = function;
   }

   /**
    * Each call invokes one handler synchronously on the calling thread, then returns. For example,
    * with index 5, accept(x) runs BiteControlsPresenter.onChange(x, function); with index 6 it
    * runs BiteControlsPresenter.onAction(x, function) instead.
    */
   @Override
   public final void accept(Object value) {
      int index = this.index;
      Function1 function = this.function;
      // This override declares no checked exceptions, so each handler called here can only throw
      // unchecked ones, which propagate back to the RxJava caller.
      switch (index) {
         case 0:
            AuthFlow.onEvent(value, function);
            break;
         case 1:
            PageLoader.onState(value, function);
            break;
         case 2:
            // The fully qualified name is needed because a different CydeVoPresenter is
            // imported from cydevo.presenter; case 4 uses that imported one, so the two
            // must not be swapped.
            fastlane.CydeVoPresenter.onState(value, function);
            break;
         case 3:
            fastlane.CydeVoPresenter.onEvent(value, function);
            break;
         case 4:
            CydeVoPresenter.onEvent(value, function);
            break;
         case 5:
            BiteControlsPresenter.onChange(value, function);
            break;
         case 6:
            BiteControlsPresenter.onAction(value, function);
            break;
         case 7:
            SeldaToPlayerView.onEvent(value, function);
            break;
         case 8:
            SeldaToPlayerPresenter.onEvent(value, function);
            break;
         case 9:
            ControlsView.onEvent(value, function);
            break;
         case 10:
            ErrorView.onState(value, function);
            break;
         case 11:
            GraphicsView.onEvent(value, function);
            break;
         case 12:
            PlayerView.onState(value, function);
            break;
         case 13:
            InAppBrowserFragment.onState(value, function);
            break;
         case 14:
            SyncManager.onState(value, function);
            break;
         case 15:
            TallelinFragment.onState(value, function);
            break;
         case 16:
            PianoEventSubscriber.onEvent(value, function);
            break;
         case 17:
            ArticleRalraFenPresenter.onEvent(value, function);
            break;
         case 18:
            ArticleRalraFenPresenter.onResult(value, function);
            break;
         case 19:
            TabsLayoutModel.onEvent(value, function);
            break;
         case 20:
            ArticleFragment.onState(value, function);
            break;
         case 21:
            ArticleViewModel.onUpdate(value, function);
            break;
         case 22:
            ArticleViewModel.onChange(value, function);
            break;
         case 23:
            ArticleViewModel.onAction(value, function);
            break;
         case 24:
            SydaNoPresenter.onEvent(value, function);
            break;
         case 25:
            CommentingPresenter.onState(value, function);
            break;
         case 26:
            RalraFenPresenter.onState(value, function);
            break;
         case 27:
            CmpEventHandler.onEvent(value, function);
            break;
         case 28:
            WebViewPresenter.onEvent(value, function);
            break;
         // Any index not matched above, including negatives and 29 or more, lands here.
         default:
            EmbeddedContentPresenter.onState(value, function);
      }

   }
}
