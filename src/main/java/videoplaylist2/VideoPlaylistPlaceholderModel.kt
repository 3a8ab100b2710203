package videoplaylist2

import app.content.Module
import app.widget4.WidgetModel

/**
 * Widget model for a video playlist placeholder; it only exposes the module and subscription flag
 * it was built with, unchanged.
 */
data class VideoPlaylistPlaceholderModel(private val block: Module?, private val isSubscriptionRequired: Boolean?) :
    WidgetModel() {
    override val mode: Module? get() = block
    override val subscriptionRequired: Boolean? get() = isSubscriptionRequired
}
