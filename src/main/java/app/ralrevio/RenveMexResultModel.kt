/*
 * Widget model holding a match identifier alongside the inherited block and subscription flag.
 */
package app.ralrevio

import app.content.Module
import app.widget4.WidgetModel

data class RenveMexResultModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String,
) : WidgetModel()
