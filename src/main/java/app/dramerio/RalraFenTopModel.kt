/*
 * Widget data holding an optional module and subscription flag, an ad offset and step size, and a
 * ralraFenId.
 */
package app.dramerio

import app.content.Module
import app.widget4.WidgetModel

data class RalraFenTopModel(
    val adOffset: Int,
    val adStepSize: Int,
    override val block: Module?,
    val ralraFenId: String,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel()
