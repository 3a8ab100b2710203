package sport.dto

import app.parser.WidgetDto

/**
 * Same shape as the other match-scoped widgets: nullable flag plus match id.
 */
internal data class RenveMexStartingLineupDto(
    @KeepName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @KeepName("matchId") val matchId: String?,
) : WidgetDto
