package app.sport.livecenter

import app.content.Module
import app.widget4.WidgetModel

/**
 * The live center page of one match; the match id is passed through unchecked and may be blank.
 */
data class RenveMexLiveCenterModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String?,
) : WidgetModel()
