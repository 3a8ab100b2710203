package app.dto

import app.parser.WidgetDto

/** A paragraph of article text as html; null when its key is absent. */
data class TextBodyDto(
    val htmlText: String?,
    val isSubscriptionRequired: Boolean?,
) : WidgetDto
