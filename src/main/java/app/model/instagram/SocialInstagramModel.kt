/*
 * Social widget model holding a URL string plus the shared block and subscription fields.
 */
package app.model.instagram

import app.content.Module
import app.widget4.WidgetModel

data class SocialInstagramModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val url: String,
) : WidgetModel()
