package sport.dto

import app.parser.WidgetDto

/**
 * Field names come from KeepName, so renaming a property keeps the JSON key.
 */
internal data class RenveMexResultDto(
    @KeepName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @KeepName("matchId") val matchId: String?,
) : WidgetDto
