/*
 * Immutable widget model holding optional block and subscription flags plus a required url.
 */
package podcast.podigee

import app.content.Module
import app.widget4.WidgetModel

data class IxmeTiaModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val url: String
) : WidgetModel()
