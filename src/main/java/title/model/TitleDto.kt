/*
 * Widget DTO with an optional id and an optional subscription flag.
 */
package title.model

import app.parser.WidgetDto

data class TitleDto(
    val id: String?,
    val isSubscriptionRequired: Boolean?,
) : WidgetDto
