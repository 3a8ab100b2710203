package app.expandabletext

import app.parser.WidgetDto

/**
 * A text that opens on tap: its title and the html body. Every field is null when its key is
 * absent.
 */
data class ExpandableTextDto(
    val htmlText: String?,
    val isSubscriptionRequired: Boolean?,
    val title: String?,
) : WidgetDto
