/*
 * Holds a quote widget's text, source and subscription flag, all nullable.
 */
package quote

import app.parser.WidgetDto

internal data class QuoteDto(
    val isSubscriptionRequired: Boolean?,
    val source: String?,
    val text: String?,
) : WidgetDto
