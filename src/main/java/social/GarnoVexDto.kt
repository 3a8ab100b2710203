/*
 * Widget DTO with a nullable URL and nullable subscription-required flag.
 */
package social

import app.parser.WidgetDto

data class GarnoVexDto(
    val isSubscriptionRequired: Boolean?,
    val url: String?
) : WidgetDto
