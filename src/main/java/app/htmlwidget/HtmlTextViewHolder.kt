/*
 * Shows an HtmlTextWidgetModel in a text-only view: bind casts and keeps the controller, then
 * passes its prebuilt Layout to the text view as HTML whose link taps go to the layout's callback.
 */
package app.htmlwidget

import android.text.method.LinkMovementMethod
import app.databinding.TextOnlyBaseBinding
import app.ui.util.setHtmlText
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class HtmlTextViewHolder(private val binding: TextOnlyBaseBinding) : WidgetViewHolder(binding.root) {
  /**
   * equals also compares onLinkClick by the function's own equals, so matching text alone does not
   * make two layouts equal.
   */
  class Layout(
    val htmlText: String,
    val onLinkClick: (String) -> Unit
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layout) return false

      if (htmlText != other.htmlText) return false
      if (onLinkClick != other.onLinkClick) return false

      return true
    }

    override fun hashCode(): Int {
      var result = htmlText.hashCode()
      result = 31 * result + onLinkClick.hashCode()
      return result
    }

    override fun toString(): String {
      return "Layout(htmlText=$htmlText, onLinkClick=$onLinkClick)"
    }
  }

  override lateinit var viewModel: HtmlTextWidgetModel

  override fun bind(viewModel: WidgetController) {
    // Any other controller type makes this cast throw, and viewModel stays unset until bind runs.
    this.viewModel = viewModel as HtmlTextWidgetModel
    setTextLayout(this.viewModel.layout)
  }

  private fun setTextLayout(layout: Layout) {
    binding.textView.setHtmlText(
      htmlText = layout.htmlText,
      onLinkClick = layout.onLinkClick,
      normalizeParagraph = null
    )
    // LinkMovementMethod lets the text view pass taps on link spans through; without it links
    // would show but not react.
    binding.textView.movementMethod = LinkMovementMethod.getInstance()
  }
}
