/*
 * Renders a quote widget. bind casts the controller to QuoteItemViewModel and stores it. It then
 * copies the precomputed Layout into the binding's text, source and vertical line views. A source
 * or line that is not visible is set to GONE rather than INVISIBLE, so it takes no space. The
 * opening and closing guillemets are rebuilt as new spannables on every bind, each wrapped in a
 * QuoteSpan over its whole length.
 */
package news.quote

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import app.databinding.QuoteBaseBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.widgets.widgets.quote.span.QuoteSpan

class QuoteViewHolder(
    private val binding: QuoteBaseBinding
) : WidgetViewHolder(binding.root) {
    companion object {}
    override lateinit var viewModel: QuoteItemViewModel

    data class Layout(
        val isSourceVisible: Boolean,
        val isVerticalLineVisible: Boolean,
        val source: String?,
        val text: String,
    )

    override fun bind(viewModel: WidgetController) {
        /**
         * Throws ClassCastException if given any other controller type.
         */
        val quoteViewModel = viewModel as QuoteItemViewModel
        this.viewModel = quoteViewModel

        val layout = quoteViewModel.layout

        bindText(layout.text)
        setSourceLayout(layout)
        setVerticalLineVisible(layout.isVerticalLineVisible)

        binding.openingQuoteText.text = openingQuote
        binding.closingQuoteText.text = closingQuote
    }

    private fun bindText(text: String) {
        binding.text.text = text
    }

    private fun setSourceLayout(layout: Layout) {
        val sourceView = binding.sourceText
        sourceView.text = layout.source
        sourceView.visibility = if (layout.isSourceVisible) View.VISIBLE else View.GONE
    }

    private fun setVerticalLineVisible(isVisible: Boolean) {
        binding.verticalLine.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private val openingQuote: Spannable
        get() = buildQuoteText("«")

    private val closingQuote: Spannable
        get() = buildQuoteText("»")

    /**
     * The span runs from 0 to quote.length, one character for each mark; EXCLUSIVE_EXCLUSIVE
     * leaves text inserted at either edge unstyled.
     */
    private fun buildQuoteText(quote: String): Spannable {
        val string = SpannableString(quote)
        val context = binding.root.context
        string.setSpan(QuoteSpan(context), 0, quote.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }
}
