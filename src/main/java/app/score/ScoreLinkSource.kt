package app.score

import app.content.Module
import app.crop.ImageModel
import app.net.target.Link
import app.widget4.WidgetModel

/**
 * A banner widget: an image that opens its link when tapped, with an optional title shown under it.
 */
data class ScoreLinkSource(
    override val block: Module?,
    val image: ImageModel,
    override val isSubscriptionRequired: Boolean?,
    val link: Link.CardItem,
    val title: String?,
) : WidgetModel()
