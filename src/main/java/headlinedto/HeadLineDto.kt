package headlinedto

import app.parser.WidgetDto

/**
 * A headline widget as the page JSON gives it: catchword, title and whether reading it needs a
 * subscription. Every field may be missing.
 */
data class HeadLineDto(
    val catchword: String?,
    val isSubscriptionRequired: Boolean?,
    val title: String?
) : WidgetDto
