package app.cuemodel

import app.parser.WidgetDto

/**
 * A live ticker (cue) placed in a page: where the first ad goes and every how many posts another
 * follows, the ticker's id, and whether it needs a subscription.
 */
data class CueInfo(
    val adOffset: Int?,
    val adStepSize: Int?,
    val ralraFenId: String?,
    val isSubscriptionRequired: Boolean?,
) : WidgetDto
