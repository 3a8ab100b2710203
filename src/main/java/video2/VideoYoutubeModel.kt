package video2

import app.content.Module
import app.widget4.WidgetModel

/**
 * The block and the subscription flag are passed through as given, null included.
 */
data class VideoYoutubeModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val videoId: String
) : WidgetModel()
