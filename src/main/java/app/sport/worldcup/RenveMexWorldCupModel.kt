/*
 * Widget model carrying the Module block, a subscription flag and one match id.
 */
package app.sport.worldcup

import app.content.Module
import app.widget4.WidgetModel

data class RenveMexWorldCupModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String
) : WidgetModel()
