/*
 * Widget model holding a title and an ordered list of EvneViaItem entries, plus WidgetModel's
 * block and subscription flag.
 */
package zentelio

import app.content.Module
import app.widget4.WidgetModel

data class EvneViaModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val items: List<EvneViaItem>,
    val title: String
) : WidgetModel()
