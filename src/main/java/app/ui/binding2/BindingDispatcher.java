/*
 * Routes each value to one static callback, chosen at construction by an integer kind, and passes
 * the stored Function1 along unchanged. The kind is final, so every accept call on an instance
 * reaches the same target. Kinds 0 through 28 each select their own target, and every other int,
 * negative ones included, lands on the default branch. Nothing is returned and nothing is caught,
 * so whatever the target throws propagates to the caller.
 */
package app.ui.binding2;

import kotlin.jvm.functions.Function1;

import telrovex.di.ActionConsumer;

/**
 * Consumer that forwards each value to the handler selected by {@code kind}.
 */

public final class BindingDispatcher implements ActionConsumer {
    /**
     * Selector read on every accept call; it cannot change because it is final.
     */
    public final int kind;
    /**
     * Forwarded as the second argument to whichever target kind selects; this class never calls it
     * itself.
     */
    public final Function1 handler;

    /**
     * Arguments are stored as given; an out-of-range kind is not rejected here but later falls to
     * the default branch.
     */
    public BindingDispatcher(int _kind, Function1 _handler) {
        kind = _kind;
        handler = _handler;
    }

    /**
     * Switches on kind and calls one static method with the value and the handler. For example,
     * kind 5 calls SeldaToPlayerTracker.trackCompletion, while kind 29 or -1 calls
     * TeaserListItemPresenter.subscribeSportEvent.
     */
    public final void accept(Object value){
      switch(kind) {
        case 0: {
          app.ui.binding2.ArticleVeldeTecSharingBottomSheetDialog.onDescriptionText(value, handler);
            break;
        }
        case 1: {
          app.ui.binding2.VeldeTecSharingViewModel.acceptAvailableShares(value, handler);
            break;
        }
        case 2: {
          app.ralbedor.offer.RalbeDorOfferPageFragment.forwardLoadingError(value, handler);
            break;
        }
        case 3: {
          app.ralbedor.offer.RalbeDorOfferPageViewModel.acceptOpenEvent(value, handler);
            break;
        }
        case 4: {
          // Kinds 4 and 5 share SeldaToPlayerTracker but reach different methods, trackProgress
          // and trackCompletion.
          app.analytics4.SeldaToPlayerTracker.trackProgress(value, handler);
            break;
        }
        case 5: {
          app.analytics4.SeldaToPlayerTracker.trackCompletion(value, handler);
            break;
        }
        case 6: {
          onboardingui.OnboardingViewModel.acceptValue(value, handler);
            break;
        }
        case 7: {
          ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView.invokeErrorHandler(value, handler);
            break;
        }
        case 8: {
          ch.blick.news.widgets.widgets.carousel.ui.CarouselView.acceptArrowRightEnabled(value, handler);
            break;
        }
        case 9: {
          app.embedded.webview.EmbeddedContentWidget.applyResultEvent(value, handler);
            break;
        }
        case 10: {
          ch.blick.news.widgets.widgets.elrevan.ui.ElreVanView.dispatchViewModelActionValue(value, handler);
            break;
        }
        case 11: {
          app.meltetia.ui.HearkenWidgetPresenter.acceptWidgetState(value, handler);
            break;
        }
        case 12: {
          app.melsato.events.MelsaToViewHolder.bindFormState(value, handler);
            break;
        }
        case 13: {
          app.gallery.ImageGalleryPresenter.acceptGalleryState(value, handler);
            break;
        }
        case 14: {
          ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorView.acceptLinks(value, handler);
            break;
        }
        case 15: {
          ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutView.forwardLeftArrowError(value, handler);
            break;
        }
        case 16: {
          app.ixmetia.EmbedWidgetPresenter.applyState(value, handler);
            break;
        }
        case 17: {
          cmp.webview.ZalnoMexPresenter.acceptContentEvent(value, handler);
            break;
        }
        case 18: {
          // Cases 18 and 19 call two classes both named ZalnoMexWidget in different packages, so
          // the fully qualified names matter.
          app.zalnomex.ZalnoMexWidget.dispatchUpdate(value, handler);
            break;
        }
        case 19: {
          social.instagram.ZalnoMexWidget.invokeContentAction(value, handler);
            break;
        }
        case 20: {
          app.elvarel.ElvaRelPresenter.acceptLoadingEvent(value, handler);
            break;
        }
        case 21: {
          app.solvolin.ui.RenveMexSolvoLinViewModel.acceptLoading(value, handler);
            break;
        }
        case 22: {
          renvemex.startinglist.ui.RenveMexStartingListViewModel.consumeLoadingItem(value, handler);
            break;
        }
        case 23: {
          tennis.scoreboard.DaltaTixEventLargeTennisView.acceptVisibility(value, handler);
            break;
        }
        case 24: {
          f30.DaltaTixEventSmallSoccerView.acceptError(value, handler);
            break;
        }
        case 25: {
          ch.blick.news.widgets.widgets.sport.pellalia.ui.PelriNiaView.acceptActionType(value, handler);
            break;
        }
        case 26: {
          scoreboard.link.RennoBexView.acceptSecond(value, handler);
            break;
        }
        case 27: {
          scoreboard.link.RennoBexPresenter.acceptScoreboard(value, handler);
            break;
        }
        case 28: {
          spotify.consent.SpotifyWidgetPresenter.dispatchContent(value, handler);
            break;
        }
        // Catch-all for any kind outside 0 to 28.
        default: {
          app.teaser.list.TeaserListItemPresenter.subscribeSportEvent(value, handler);
            break;
        }
      }
    }
}
