/*
 * Widget model pairing a match id with an optional module and subscription flag.
 */
package sport.statistics2

import app.content.Module
import app.widget4.WidgetModel

data class RenveMexFentaVikModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String,
) : WidgetModel()
