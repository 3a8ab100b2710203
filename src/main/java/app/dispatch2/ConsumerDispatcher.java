/*
 * Routes a single consumed value to one of many static handlers, with the branch fixed at
 * construction by an integer kind. The same dispatcher class stands in for many distinct consumer
 * actions: the kind and a callback are stored once, and every later accept call passes the
 * incoming value together with that callback to the matching static method. The dispatcher returns
 * nothing itself and never invokes the callback directly; what happens to both is up to the
 * selected handler.
 */
package app.dispatch2;

import action.DossierFragment;

import action.DossierViewModel;

import app.feed.WidgetCoordinator;

import app.page.SectionPageLoader;

import app.scoreboard.ScoreboardPresenter;

import app.tracking2.NewsContainerTracker;

import app.commenting2.CommentViewModel;

import dorrotro.CommentingLoginBlockerHolder;

import commenting.CommentingFragment;

import commenting.CommentingViewModel;

import context.AdvertisingParser;

import ralrafen.RalraFenSpacingProvider;

import functions.ActionConsumer;

import kotlin.jvm.functions.Function1;

import news.teaser.toivideo.TeaserToiVideoTracker;

import targeting.TargetConsumer;

import recommendation.RecommendationsWidgetPresenter;

import spotify.SpotifyEventSubscriber;

import tracking.debug2.DalviRixViewListView;

import widgets.teaser.toi.TeaserToiVideoPresenter;

import youtube.lifecycle.YoutubePlayerPresenter;

public final class ConsumerDispatcher implements ActionConsumer {
  /**
   * Selects the handler branch in accept; values 0 to 28 each have their own case, and any other
   * value, including negatives, falls through to the default branch.
   */
  public final int kind;
  /**
   * Raw callback forwarded unchanged to whichever handler kind selects; it is the same object on
   * every accept call.
   */
  public final Function1 callback;

  public ConsumerDispatcher(int number, Function1 function1) {
    this.kind = number;
    this.callback = function1;
  }

  // Hands the consumed value and the callback to the handler selected by kind.
  @Override
  public final void accept(Object obj) {
    Object target = obj;
    // Each case passes exactly the same two arguments, so the handlers must accept the value as a
    // plain Object and cast it themselves. For example, kind 12 sends the value to
    // WidgetCoordinator.handleData.
    switch (this.kind) {
      case 0: {
        CommentingRepository.onMoreThreads(target, this.callback);
        break;
      }
      case 1: {
        // Shares its method name with case 25 but calls a different class, so the two kinds are
        // not interchangeable.
        ScoreboardPresenter.onUnitPointInside(target, this.callback);
        break;
      }
      case 2: {
        SpotifyEventSubscriber.onEvent(target, this.callback);
        break;
      }
      case 3: {
        TargetConsumer.onDeleteProfile(target, this.callback);
        break;
      }
      case 4: {
        TeaserToiVideoPresenter.onTrackView(target, this.callback);
        break;
      }
      case 5: {
        TeaserToiVideoPresenter.onTrackViewResult(target, this.callback);
        break;
      }
      case 6: {
        TeaserToiVideoTracker.onTrack(target, this.callback);
        break;
      }
      case 7: {
        RecommendationsWidgetPresenter.onInitView(target, this.callback);
        break;
      }
      case 8: {
        RalraFenSpacingProvider.onViewModel(target, this.callback);
        break;
      }
      case 9: {
        AdvertisingParser.onNewInstance(target, this.callback);
        break;
      }
      case 10: {
        YoutubePlayerPresenter.onAdLoadType(target, this.callback);
        break;
      }
      case 11: {
        WidgetCoordinator.reapplyFilters(target, this.callback);
        break;
      }
      case 12: {
        WidgetCoordinator.handleData(target, this.callback);
        break;
      }
      case 13: {
        WidgetCoordinator.editIfNeeded(target, this.callback);
        break;
      }
      case 14: {
        WidgetCoordinator.editMultiIfNeeded(target, this.callback);
        break;
      }
      case 15: {
        CommentingFragment.onOscillate(target, this.callback);
        break;
      }
      case 16: {
        CommentingViewModel.onContainerSize(target, this.callback);
        break;
      }
      case 17: {
        CommentingViewModel.onGuardResult(target, this.callback);
        break;
      }
      case 18: {
        CommentingViewModel.onListUpdated(target, this.callback);
        break;
      }
      case 19: {
        CommentingViewModel.onValidate(target, this.callback);
        break;
      }
      case 20: {
        CommentingViewModel.onResult(target, this.callback);
        break;
      }
      case 21: {
        CommentingLoginBlockerHolder.onComplete(target, this.callback);
        break;
      }
      case 22: {
        CommentViewModel.onGoFront(target, this.callback);
        break;
      }
      case 23: {
        NewsContainerTracker.onApply(target, this.callback);
        break;
      }
      case 24: {
        // Uses a fully qualified name because this view model class is not among the imports.
        ch.blick.news.news.container.ui.NewsContainerViewModel.onCreateMonitor(
            target, this.callback);
        break;
      }
      case 25: {
        SectionPageLoader.onUnitPointInside(target, this.callback);
        break;
      }
      case 26: {
        DalviRixViewListView.onTargets(target, this.callback);
        break;
      }
      case 27: {
        // This dossier.DossierViewModel is a different class from the imported
        // action.DossierViewModel used by the default branch.
        dossier.DossierViewModel.onDescriptionText(target, this.callback);
        break;
      }
      case 28: {
        DossierFragment.onInjectMarker(target, this.callback);
        break;
      }
      default: {
        // Catches every kind outside 0 to 28, so an out-of-range kind still runs a handler instead
        // of failing.
        DossierViewModel.onContainerSize(target, this.callback);
        break;
      }
    }
  }
}
