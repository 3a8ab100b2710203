package sport.dto

import app.parser.WidgetDto

/**
 * Same nullable flag and match id pair as the other match-scoped widgets.
 */
internal data class RenveMexWorldCupDto(
    @KeepName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @KeepName("matchId") val matchId: String?,
) : WidgetDto
