package app.video.vimeo

import app.content.Module
import app.widget4.WidgetModel

/**
 * Widget model of an embedded Vimeo video: the widget hands [url] (the Vimeo video id from the page)
 * to the consent-aware player page.
 */
data class VideoVimeoModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val url: String,
) : WidgetModel()
