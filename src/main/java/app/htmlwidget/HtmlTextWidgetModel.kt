/*
 * Builds the HTML layout for its model once and turns link taps in that text into widget events
 * sent to the given subject, choosing the event type by the model's kind.
 */
package app.htmlwidget

import app.extensions.toLinkTarget
import app.recipe3.RecipeSourceModel
import io.reactivex.rxjava3.subjects.Subject
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.widget4.WidgetModel
import app.widget.htmltext.DaldaRioLinkClickEvent
import htmltext.DaldaRioModel
import recipe.source.RecipeSourceLinkClickEvent

/** Shows an article's text body (DaldaRioModel) or a recipe's source (RecipeSourceModel) as HTML. */
class HtmlTextWidgetModel(
  override val model: WidgetModel,
  private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

  /**
   * Lazy, so the layout is built on first access and reused by every later bind.
   */
  val layout: HtmlTextViewHolder.Layout by lazy { buildLayout() }

  private fun buildLayout(): HtmlTextViewHolder.Layout {
    return HtmlTextViewHolder.Layout(
      htmlText = (model as? DaldaRioModel)?.body ?: (model as RecipeSourceModel).htmlText,
      onLinkClick = ::onLinkClick,
    )
  }

  fun onLinkClick(linkString: String) {
    // A DaldaRioModel gets a DaldaRioLinkClickEvent and returns early; any other model gets a
    // RecipeSourceLinkClickEvent. Both carry the parsed link target and this controller.
    if (model is DaldaRioModel) return widgetEventSubject.onNext(DaldaRioLinkClickEvent(link = linkString.toLinkTarget(), viewModel = this))
    widgetEventSubject.onNext(RecipeSourceLinkClickEvent(
      link = linkString.toLinkTarget(),
      viewModel = this,
    ))
  }
}
