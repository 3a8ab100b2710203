package app.galvevia

import app.content.Module
import app.widget4.WidgetModel

/**
 * Widget model for a galvevia heading; the number is optional, the text is required.
 */
data class GalveviaTitleModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val titleNumber: String?,
    val titleText: String
) : WidgetModel()
