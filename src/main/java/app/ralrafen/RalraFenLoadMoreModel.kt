package app.ralrafen

import app.content.Module
import app.widget4.WidgetModel

/**
 * adStepSize and ralraFenId travel with the load-more widget alongside the shared block and
 * subscription flag.
 */
data class RalraFenLoadMoreModel(
    val adStepSize: Int,
    override val block: Module?,
    val ralraFenId: String,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel()
