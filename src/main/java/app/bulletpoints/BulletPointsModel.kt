package app.bulletpoints

import app.content.Module
import app.widget4.WidgetModel

/**
 * A list of bullet points; each item arrives as HTML and is shown in list order.
 */
data class BulletPointsModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val bulletPoints: List<String>,
) : WidgetModel()
