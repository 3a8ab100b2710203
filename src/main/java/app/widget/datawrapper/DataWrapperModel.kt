package app.widget.datawrapper

import app.content.Module
import app.widget4.WidgetModel

/**
 * The id field is separate from the inherited random widgetId.
 */
data class DataWrapperModel(
    val block: Module?,
    val id: String,
    private val isSubscriptionRequired: Boolean?,
    val name: String,
) : WidgetModel() {
    override fun getMode(): Module? = block
    override fun getSubscriptionRequired(): Boolean? = isSubscriptionRequired
}
