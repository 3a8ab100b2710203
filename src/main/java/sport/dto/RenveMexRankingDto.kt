package sport.dto

import app.parser.WidgetDto

/**
 * Holds only the subscription flag; no match id is read for this widget.
 */
internal data class RenveMexRankingDto(
    @KeepName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
) : WidgetDto
