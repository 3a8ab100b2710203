/*
 * Immutable widget model for a TeltaRoStudio block, holding its image, title and tracking data.
 */
package app.teltaro

import app.content.Module
import app.crop.ImageModel
import app.widget4.WidgetModel

data class TeltaRoStudioModel(
    override val block : Module?,
    val clickTrackingUrl: String?,
    val image: ImageModel,
    override val isSubscriptionRequired : Boolean?,
    val title: String?,
    val trackingClass: String?
) : WidgetModel()
