/*
 * A widget model that pairs a channel string with an optional module and subscription flag.
 */
package video3

import app.content.Module
import app.widget4.WidgetModel

data class VideoZattooModel(
    override val block: Module?,
    val channel: String,
    override val isSubscriptionRequired: Boolean?
) : WidgetModel()
