/*
 * Widget model pairing a content block with an id, name and subscription flag.
 */
package app.widget.datawrapper

import app.content.Module
import app.widget4.WidgetModel

data class DataWrapperModel(
    override val block: Module?,
    val id: String,
    override val isSubscriptionRequired: Boolean?,
    val name: String,
) : WidgetModel() {
}
