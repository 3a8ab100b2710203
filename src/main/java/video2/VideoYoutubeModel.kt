package video2

import app.content.Module
import app.widget4.WidgetModel

/**
 * The Module returned by getMode and the flag returned by getSubscriptionRequired are passed
 * through as given, null included.
 */
data class VideoYoutubeModel(
    private val block: Module?,
    private val isSubscriptionRequired: Boolean?,
    val videoId: String
) : WidgetModel() {

    override fun getMode(): Module? {
        return block
    }

    override fun getSubscriptionRequired(): Boolean? {
        return isSubscriptionRequired
    }
}
