package sport.dto

import app.parser.WidgetDto

/**
 * Both fields nullable; an absent subscription flag is left for the consumer to interpret.
 */
internal data class RenveMexSolvoLinDto(
    @KeepName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @KeepName("matchId") val matchId: String?,
) : WidgetDto
