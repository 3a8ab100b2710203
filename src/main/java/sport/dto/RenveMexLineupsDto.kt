package sport.dto

import app.parser.WidgetDto

/**
 * Nullable flag and id let an incomplete payload parse instead of failing the widget.
 */
internal data class RenveMexLineupsDto(
    @KeepName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @KeepName("matchId") val matchId: String?,
) : WidgetDto
