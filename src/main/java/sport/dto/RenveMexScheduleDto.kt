package sport.dto

import app.parser.WidgetDto

/**
 * Nullable fields let a schedule payload without a match id still parse.
 */
internal data class RenveMexScheduleDto(
    @KeepName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @KeepName("matchId") val matchId: String?,
) : WidgetDto
