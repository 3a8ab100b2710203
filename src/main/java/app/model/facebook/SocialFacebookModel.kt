package app.model.facebook

import app.content.Module
import app.widget4.WidgetModel

/**
 * A Facebook post embedded in an article: the post's url, shown through the consent-aware web
 * view.
 */
data class SocialFacebookModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val url: String,
) : WidgetModel()
