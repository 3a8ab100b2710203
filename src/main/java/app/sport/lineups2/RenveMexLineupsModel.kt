package app.sport.lineups2

import app.content.Module
import app.widget4.WidgetModel

/**
 * Model representing a lineups widget.
 *
 * @property block module associated with this model (see [WidgetModel.block])
 * @property matchId ID of the match
 */
data class RenveMexLineupsModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String,
) : WidgetModel()
