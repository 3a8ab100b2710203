/*
 * Data class widget model adding a match id, so equality compares block, subscription flag and
 * match id.
 */
package app.sport.solvolin

import app.content.Module
import app.widget4.WidgetModel

data class RenveMexSolvoLinModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String
) : WidgetModel() {
}
