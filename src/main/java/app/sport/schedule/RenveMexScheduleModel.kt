package app.sport.schedule

import app.content.Module
import app.widget4.WidgetModel

/**
 * The schedule page of one match; the page itself is loaded in a WebView by its match id.
 */
data class RenveMexScheduleModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String,
) : WidgetModel()
