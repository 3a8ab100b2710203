package sport.dto

import app.parser.WidgetDto

/**
 * Keys are pinned by KeepName, so property renames never change the wire format.
 */
internal data class RenveMexStatisticsDto(
    @KeepName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @KeepName("matchId") val matchId: String?,
) : WidgetDto
