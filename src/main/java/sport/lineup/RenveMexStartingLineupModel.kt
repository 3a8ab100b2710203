package sport.lineup

import app.content.Module
import app.widget4.WidgetModel

/**
 * The model used to render a starting lineup.
 */
data class RenveMexStartingLineupModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String
) : WidgetModel()
