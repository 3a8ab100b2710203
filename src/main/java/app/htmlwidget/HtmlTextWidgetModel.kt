package app.htmlwidget

import app.extensions.toLinkTarget
import app.recipe3.RecipeSourceModel
import io.reactivex.rxjava3.subjects.Subject
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import recipe.source.RecipeSourceLinkClickEvent

class HtmlTextWidgetModel(
  override val model: RecipeSourceModel,
  private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

  /**
   * Built once on first access and reused, so the layout and its callback reference stay the same
   * across rebinds.
   */
  val layout: HtmlTextViewHolder.Layout by lazy { buildLayout() }

  private fun buildLayout(): HtmlTextViewHolder.Layout {
    return HtmlTextViewHolder.Layout(
      htmlText = model.htmlText,
      onLinkClick = ::onLinkClick,
    )
  }

  /**
   * Each tap emits a new event carrying this controller as presenter, with the raw link string
   * converted to a link target.
   */
  fun onLinkClick(linkString: String) {
    widgetEventSubject.onNext(RecipeSourceLinkClickEvent(
      link = linkString.toLinkTarget(),
      viewModel = this,
    ))
  }
}
