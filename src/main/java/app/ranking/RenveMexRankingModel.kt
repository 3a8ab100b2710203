/*
 * Widget model with only the inherited block and subscription flag.
 */
package app.ranking

import app.content.Module
import app.widget4.WidgetModel

data class RenveMexRankingModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel()
