package sport.dto

import app.parser.WidgetDto

/**
 * Nullable fields so a partial player statistics payload still parses.
 */
internal data class RenveMexFentaVikDto(
    @KeepName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @KeepName("matchId") val matchId: String?,
) : WidgetDto
