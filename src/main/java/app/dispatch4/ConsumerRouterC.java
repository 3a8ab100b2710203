/*
 * Serves as both an RxJava Consumer and an RxJava Function, using one stored index to pick a
 * static handler in either role. As a mapper, apply sends the value and the stored Kotlin
 * Function1 to one of six transform methods and returns whatever that method produces. As a
 * consumer, accept forwards them to one of thirty handler methods and returns nothing. The two
 * switches share the index but not the table, so a given index reaches unrelated classes depending
 * on which interface the stream calls. Neither field changes after construction.
 */
package app.dispatch4;

import app.analytics4.SeldaToPlayerTracker;
import app.article2.ArticleFragment;
import app.article2.ArticleViewModel;
import app.oblenix.BiteControlsPresenter;
import app.seldato.player.SeldaToPlayerPresenter;
import app.meltetia.ui.HearkenWidgetPresenter;
import app.gallery.ImageGalleryPresenter;
import app.player.video.VideoPlayerPresenter;
import app.pushsettings.PushNotificationsViewModel;
import app.story.StoryContentViewModel;
import app.sync.SyncManager;
import app.toplist2.RecommendationsWidgetPresenter;
import actions.ArticleRalraFenPresenter;
import app.brandbox2.BrandBoxLinkHandler;
import cydevo.presenter.CydeVoFragment;
import cydevo.presenter.CydeVoPresenter;
import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.error.ErrorView;
import ch.blick.news.debug.ui.DebugActivity;
import ralletro.RalraFenPresenter;
import kotlin.jvm.functions.Function1;
import tallelin.ui.TallelinFragment;
import piano.article.PianoEventSubscriber;
import player.LoopingPlayerView;
import session.UserSessionUpdater;

public final class ConsumerRouterC implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function {
   // Selects which handler receives or maps each value.
   public final int index;
   /**
    * Given unchanged as the second argument to every transform and handler call.
    */
   public final Function1 function;

   /**
    * The index is not validated, and its meaning differs between apply and accept. The caller must
    * therefore choose it for the role this instance will play in the stream.
    */
   public ConsumerRouterC(int index, Function1 function) {
      this.index = index;
      this.function = function;
   }

   /**
    * Indexes 0 to 4 each select their own transform; anything else, such as 5 or 28, uses
    * RecommendationsWidgetPresenter. For example, index 1 returns
    * PushNotificationsViewModel.transform(value, function).
    */
   @Override
   public Object apply(Object value) {
      // The parameter is overwritten with the transform's result so that one return statement
      // covers every case; the incoming value is not kept.
      switch(this.index) {
         case 0:
            value = SeldaToPlayerTracker.transform(value, this.function);
            break;
         case 1:
            value = PushNotificationsViewModel.transform(value, this.function);
            break;
         case 2:
            value = HearkenWidgetPresenter.transform(value, this.function);
            break;
         case 3:
            value = ImageGalleryPresenter.transform(value, this.function);
            break;
         case 4:
            value = VideoPlayerPresenter.transform(value, this.function);
            break;
         default:
            value = RecommendationsWidgetPresenter.transform(value, this.function);
      }

      // Whatever the chosen transform returns goes straight downstream. RxJava 3 operators do not
      // allow null values, so a null here would be rejected by the stream.
      return value;
   }

   /**
    * Uses a separate dispatch table from apply. Index 0 here calls AuthFlow.onResult, whereas
    * apply with index 0 calls SeldaToPlayerTracker.transform.
    */
   @Override
   public void accept(Object value) {
      int index = this.index;
      Function1 function = this.function;
      // Cases 0 to 28 are explicit, and each ends in break so only one handler runs per value.
      switch (index) {
         case 0:
            AuthFlow.onResult(value, function);
            break;
         case 1:
            UserSessionUpdater.onState(value, function);
            break;
         case 2:
            // Fully qualified because the imported CydeVoPresenter from
            // cydevo.presenter is a different class, used in cases 5 and 6.
            fastlane.CydeVoPresenter.onResult(value, function);
            break;
         case 3:
            fastlane.CydeVoPresenter.onUpdate(value, function);
            break;
         case 4:
            CydeVoFragment.onState(value, function);
            break;
         case 5:
            CydeVoPresenter.onResult(value, function);
            break;
         case 6:
            CydeVoPresenter.onUpdate(value, function);
            break;
         case 7:
            BiteControlsPresenter.onSignal(value, function);
            break;
         case 8:
            BiteControlsPresenter.onData(value, function);
            break;
         case 9:
            BiteControlsPresenter.onStatus(value, function);
            break;
         case 10:
            CydeVoControlsView.onEvent(value, function);
            break;
         case 11:
            LoopingPlayerView.onState(value, function);
            break;
         case 12:
            SeldaToPlayerPresenter.onResult(value, function);
            break;
         case 13:
            SeldaToPlayerPresenter.onUpdate(value, function);
            break;
         case 14:
            ControlsView.onResult(value, function);
            break;
         case 15:
            ErrorView.onEvent(value, function);
            break;
         case 16:
            SyncManager.onEvent(value, function);
            break;
         case 17:
            DebugActivity.onState(value, function);
            break;
         case 18:
            TallelinFragment.onEvent(value, function);
            break;
         case 19:
            StoryContentViewModel.onState(value, function);
            break;
         case 20:
            PianoEventSubscriber.onResult(value, function);
            break;
         case 21:
            ArticleRalraFenPresenter.onUpdate(value, function);
            break;
         case 22:
            ArticleFragment.onEvent(value, function);
            break;
         case 23:
            ArticleFragment.onResult(value, function);
            break;
         case 24:
            ArticleViewModel.onSignal(value, function);
            break;
         case 25:
            ArticleViewModel.onData(value, function);
            break;
         case 26:
            ArticleViewModel.onStatus(value, function);
            break;
         case 27:
            ArticleViewModel.onItem(value, function);
            break;
         case 28:
            BrandBoxLinkHandler.onState(value, function);
            break;
         // Index 29 arrives here, as does any negative or larger index.
         default:
            RalraFenPresenter.onEvent(value, function);
      }

   }
}
