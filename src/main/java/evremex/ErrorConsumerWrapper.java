/*
 * Dispatches a value to one of 30 static targets picked by an opcode stored at construction,
 * together with a Function1 handler that is forwarded untouched. accept runs a single switch.
 * Opcodes 0 to 28 map to named methods, and any other number goes to
 * VideoConsentPresenter.acceptConsentError. The class holds no state beyond its two final fields,
 * so each instance keeps one fixed route for its whole life.
 */
package evremex;

import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView;
import ch.blick.news.widgets.widgets.sport.pellalia.ui.PelriNiaViewModel;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;

import cmp.webview.ZalnoMexPresenter;
import cmp.webview.PollsRiddleViewHolder;

import cmpholder.ZalnoMexModel;

import app.elvarel.ElvaRelPresenter;

import app.cue.loadmore.RalraFenLoadMoreViewHolder;

import app.embedded.webview.EmbeddedContentWidget;

import app.melsato.events.FormWidgetPresenter;

import ui.gallery.ad.ImageGalleryAdView;

import hockey.DaltaTixEventLargeHockeyView;

import kotlin.jvm.functions.Function1;

import app.widget.brivelix.DaltaTixTeaserWidget;

import app.solvolin.ui.SolvoLinWebViewHolder;

import mediawidget.MediaWidgetPresenter;

import app.piano.inline.DalraNixTemplateViewModel;

import app.toplist2.RecommendationsWidgetPresenter;

import scoreboard.link.RennoBexPresenter;

import sport.liveevent.mediumsoccer.DaltaTixEventMediumSoccerView;

import social.instagram.SocialInstagramWidget;

import app.mimevex.SportScheduleViewHolder;

import fentavik.ui.FentaVikViewModel;

import app.contracts.TeaserToiPresenter;

import app.events2.TeaserToiCommercialPresenter;

import app.obralia.ObraLia;

import videoconsent.VideoConsentPresenter;

import app.player.video.VideoPlayerPresenter;

import app.webview.consent.VideoVimeoViewHolder;

import widgetevents.WidgetEventRelay;

import app.functions.ActionConsumer;

public final class ErrorConsumerWrapper implements ActionConsumer {
   /**
    * Chooses the branch in accept. Values 0 to 28 have explicit cases, and all others, including
    * negatives, reach the default.
    */
   public final int opcode;
   /**
    * Handed to the chosen target as its second argument. This class never calls it or checks it
    * for null.
    */
   public final Function1 handler;

   /**
    * Both arguments are stored without checks, so a bad opcode only shows up as a call to the
    * default target.
    */
   public ErrorConsumerWrapper(int opcode, Function1 handler) {
      this.opcode = opcode;
      this.handler = handler;
   }

   /**
    * One switch, one static call, no return value. The value and handler go out together, and
    * anything produced comes back only through the target's own use of the handler.
    */
   @Override
   public final void accept(Object value) {
      int opcode = this.opcode;
      Function1 handler = this.handler;
      // The cases run without gaps from 0 to 28, so each integer in that range has exactly one
      // target and no two cases share a body.
      switch (opcode) {
         case 0:
            // EvreMexViewModel is neither imported nor qualified, so it resolves to this package.
            EvreMexViewModel.subscribeValue(value, handler);
            break;
         case 1:
            // The same number means different routes in different wrappers. Here 1 reaches
            // SolroRiaView.emitLogoClick, while in ConsumerWrapper 13 reaches emitRightAlpha on
            // the same class.
            SolroRiaView.emitLogoClick(value, handler);
            break;
         case 2:
            RalraFenLoadMoreViewHolder.acceptProgressVisibility(value, handler);
            break;
         case 3:
            ZalnoMexModel.consumeState(value, handler);
            break;
         case 4:
            EmbeddedContentWidget.applySizeEvent(value, handler);
            break;
         case 5:
            WidgetEventRelay.acceptEvent(value, handler);
            break;
         case 6:
            FormWidgetPresenter.dispatchFieldEvent(value, handler);
            break;
         case 7:
            ImageGalleryAdView.acceptBackgroundColor(value, handler);
            break;
         case 8:
            DalraNixTemplateViewModel.acceptShowTemplate(value, handler);
            break;
         case 9:
            PollsRiddleViewHolder.acceptViewModelAction(value, handler);
            break;
         case 10:
            ZalnoMexPresenter.acceptUpdate(value, handler);
            break;
         case 11:
            SocialInstagramWidget.dispatchValue(value, handler);
            break;
         case 12:
            ElvaRelPresenter.acceptDismissEvent(value, handler);
            break;
         case 13:
            ObraLia.invokeAction(value, handler);
            break;
         case 14:
            SolvoLinWebViewHolder.acceptOnNextModel(value, handler);
            break;
         case 15:
            SportScheduleViewHolder.consumeValue(value, handler);
            break;
         case 16:
            FentaVikViewModel.consumeLoading(value, handler);
            break;
         case 17:
            // Cases 17 and 18 reach two separate DaltaTix view classes through differently named
            // methods, so swapping these opcodes would send a value to the wrong view.
            DaltaTixEventLargeHockeyView.consumeLayoutChange(value, handler);
            break;
         case 18:
            DaltaTixEventMediumSoccerView.acceptError(value, handler);
            break;
         case 19:
            PelriNiaViewModel.invokeConsumer(value, handler);
            break;
         case 20:
            RennoBexPresenter.consumeWithFunction(value, handler);
            break;
         case 21:
            DaltaTixTeaserWidget.subscribeSportEvent(value, handler);
            break;
         case 22:
            TeaserToiCommercialPresenter.acceptTeaser(value, handler);
            break;
         case 23:
            TeaserToiPresenter.acceptSportFooter(value, handler);
            break;
         case 24:
            VideoPlayerPresenter.consumeError(value, handler);
            break;
         case 25:
            RecommendationsWidgetPresenter.acceptValue(value, handler);
            break;
         case 26:
            MediaWidgetPresenter.consumeState(value, handler);
            break;
         case 27:
            VideoPreviewView.acceptResumingVisibility(value, handler);
            break;
         case 28:
            VideoVimeoViewHolder.consumeVideo(value, handler);
            break;
         default:
            // Any opcode not listed above, such as 29 or -5, lands here and no exception signals
            // it. A new target therefore needs its own case before this default.
            VideoConsentPresenter.acceptConsentError(value, handler);
      }

   }
}
