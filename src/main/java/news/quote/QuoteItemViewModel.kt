/*
 * Turns the QuoteModel into the view holder's Layout once, lazily, on the first read of layout,
 * and reuses it afterwards.
 */
package news.quote

import app.content.CueModule
import app.content.Module
import app.widget4.WidgetController
import quotedata.QuoteModel

class QuoteItemViewModel(
    override val model: QuoteModel,
) : WidgetController {
    val layout: QuoteViewHolder.Layout by lazy {
        toLayout(model)
    }

    fun toLayout(model: QuoteModel): QuoteViewHolder.Layout {
        return QuoteViewHolder.Layout(
            isSourceVisible = hasSource(model.source),
            isVerticalLineVisible = isBlockPresent(model.block),
            source = model.source,
            text = model.text,
        )
    }

    fun hasSource(source: String?) =
        !source.isNullOrBlank()

    /**
     * True for any block that is not a CueModule, including null, so the vertical line shows in
     * those cases.
     */
    fun isBlockPresent(block: Module?) =
        block !is CueModule
}
