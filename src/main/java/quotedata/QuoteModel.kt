package quotedata

import app.content.Module
import app.widget4.WidgetModel

/**
 * A quote widget: the quoted text and, when given, who said it.
 */
data class QuoteModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val source: String?,
    val text: String,
) : WidgetModel()
