package sport.dto

import app.parser.WidgetDto

/**
 * Nullable flag and match id; missing keys yield null rather than a parse failure.
 */
internal data class RenveMexStartingListDto(
    @KeepName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @KeepName("matchId") val matchId: String?,
) : WidgetDto
