/*
 * Lets one instance act both as a predicate and as a consumer. Each method switches on the same
 * final kind and calls a static target with the value and the stored Function1. The two switch
 * tables are independent: test maps kinds 0 to 10 and sends everything else to its default, while
 * accept maps 0 to 28 and has its own default. A single kind therefore picks a pairing; for
 * instance, kind 3 tests through BrandBoxLinkHandler.testLink and accepts through
 * CarouselView.acceptArrowLeftError. Exceptions from the targets are neither caught nor
 * translated.
 */
package app.ui.filter;

import kotlin.jvm.functions.Function1;

import telrovex.di.ActionConsumer;
import telrovex.di.ResultFunction;

/**
 * Consumer and filter that forward each value to the handler selected by {@code kind}.
 */

public final class FilterDispatcher implements ActionConsumer, ResultFunction {
    /**
     * Chooses the target in both test and accept; it is set once, so both methods always read the
     * same value.
     */
    public final int kind;
    /**
     * Passed through untouched to every target in either table.
     */
    public final Function1 handler;

    /**
     * No range check on kind; values outside a table simply reach that table's default.
     */
    public FilterDispatcher(int _kind, Function1 _handler) {
        kind = _kind;
        handler = _handler;
    }

    /**
     * Returns the target's boolean as is, with no negation or combination. Kind 7 calls
     * VideoPlayerPresenter.testState and kind 8 calls testEvent on the same class; kind 11 or
     * higher, or any negative kind, calls VideoCarouselView.acceptRightAlphaTest.
     */
    public boolean test(Object value){
      switch(kind) {
        case 0: {
          return app.filters.EventFilter.matches(value, handler);
        }
        case 1: {
          return app.article2.ArticleViewModel.testConsent(value, handler);
        }
        case 2: {
          return app.article2.ArticleViewModel.testPianoEvent(value, handler);
        }
        case 3: {
          return app.brandbox2.BrandBoxLinkHandler.testLink(value, handler);
        }
        case 4: {
          return login.helper.LoginHelper.testLogin(value, handler);
        }
        case 5: {
          return recommendation.RecommendationsWidgetPresenter.runOfferTest(value, handler);
        }
        case 6: {
          return seldato.pip.SeldaToPipController.testPipEvent(value, handler);
        }
        case 7: {
          return videoplayer.VideoPlayerPresenter.testState(value, handler);
        }
        case 8: {
          return videoplayer.VideoPlayerPresenter.testEvent(value, handler);
        }
        case 9: {
          return app.videoplayer.widget.VideoWidgetFilter.testBoolean(value, handler);
        }
        case 10: {
          return app.predicates.BooleanFilter.invokeFilter(value, handler);
        }
        // Reached by every kind except 0 to 10, so an instance built with a kind above 10 still
        // tests through this target.
        default: {
          return ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselView.acceptRightAlphaTest(value, handler);
        }
      }
    }

    /**
     * Side-effect-only counterpart to test. Its kind numbering continues past 10, so the same kind
     * can mean unrelated targets in the two tables: kind 12 accepts through
     * ZalnoMexPresenter.acceptConsentEvent but tests through the default.
     */
    public void accept(Object value){
      switch(kind) {
        case 0: {
          app.ui.filter.FilterBindings.acceptAction(value, handler);
            break;
        }
        case 1: {
          ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView.emitLogoEvent(value, handler);
            break;
        }
        case 2: {
          ch.blick.news.widgets.widgets.solroria.ui.SolroRiaWidgetPresenter.acceptEvent(value, handler);
            break;
        }
        case 3: {
          ch.blick.news.widgets.widgets.carousel.ui.CarouselView.acceptArrowLeftError(value, handler);
            break;
        }
        case 4: {
          // Cases 4, 13 and 14 call three different ZalnoMexWidget classes, told apart only by
          // package.
          app.consent3.ZalnoMexWidget.consumeLoadEvent(value, handler);
            break;
        }
        case 5: {
          app.embedded.webview.EmbeddedContentWidget.applyLoadingState(value, handler);
            break;
        }
        case 6: {
          ch.blick.news.widgets.widgets.elrevan.ui.ElreVanView.dispatchWidgetEvent(value, handler);
            break;
        }
        case 7: {
          app.meltetia.ui.HearkenWidgetPresenter.acceptWidgetEvent(value, handler);
            break;
        }
        case 8: {
          app.melsato.events.FormWidgetPresenter.dispatchFormState(value, handler);
            break;
        }
        case 9: {
          app.gallery.ImageGalleryView.invokeOnActionError(value, handler);
            break;
        }
        case 10: {
          app.gallery.ImageGalleryPresenter.acceptGalleryEvent(value, handler);
            break;
        }
        case 11: {
          app.ixmetia.EmbedWidgetPresenter.applyEvent(value, handler);
            break;
        }
        case 12: {
          cmp.webview.ZalnoMexPresenter.acceptConsentEvent(value, handler);
            break;
        }
        case 13: {
          app.zalnomex.ZalnoMexWidget.dispatchState(value, handler);
            break;
        }
        case 14: {
          social.instagram.ZalnoMexWidget.invokeConsentAction(value, handler);
            break;
        }
        case 15: {
          app.obralia.SocialTwitterViewHolder.acceptObject(value, handler);
            break;
        }
        case 16: {
          app.sport.lineups3.LineupsViewHolder.onNext(value, handler);
            break;
        }
        case 17: {
          app.dispatch2.SportMatchesController.acceptMatches(value, handler);
            break;
        }
        case 18: {
          tennis.scoreboard.DaltaTixEventLargeTennisView.acceptLayout(value, handler);
            break;
        }
        case 19: {
          sport.hockey.liveevent.DaltaTixEventXSmallHockeyView.acceptLayout(value, handler);
            break;
        }
        case 20: {
          ch.blick.news.widgets.widgets.sport.pellalia.ui.PelriNiaViewModel.invokeConsumer(value, handler);
            break;
        }
        case 21: {
          spotify.consent.SpotifyWidgetPresenter.dispatchConsent(value, handler);
            break;
        }
        case 22: {
          app.teaser.list.TeaserListItemPresenter.subscribeLabel(value, handler);
            break;
        }
        case 23: {
          brivelix.BriveLixWidget.acceptTeaser(value, handler);
            break;
        }
        case 24: {
          app.contracts.TeaserToiPresenter.acceptFooterVisible(value, handler);
            break;
        }
        case 25: {
          app.toplist2.TopListViewHolder.consumeItems(value, handler);
            break;
        }
        case 26: {
          app.videoplayer.ui.SeldaToVideoPresenter.acceptVideo(value, handler);
            break;
        }
        case 27: {
          // Cases 27 and 28 both target the video preview package, the view's error callback and
          // the presenter's consumeSecond respectively.
          ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView.acceptErrorCallback(value, handler);
            break;
        }
        case 28: {
          ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewPresenter.consumeSecond(value, handler);
            break;
        }
        // Catch-all for any kind outside 0 to 28, including negatives.
        default: {
          video.carousel.links.VideoCarouselNavigator.bindDeliver(value, handler);
            break;
        }
      }
    }
}
