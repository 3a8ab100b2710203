package app.gallery.block

import app.content.Module
import app.widget4.WidgetModel

/**
 * A widget model that groups child widget models under an optional title and border color.
 */
class GalleryBlock(
    val block: Module?,
    val borderColorHex: String?,
    val isSubscriptionRequired: Boolean?,
    val items: List<WidgetModel>,
    val itemsTitle: String?
) : WidgetModel() {
    override fun getMode(): Module? = block
    override fun getSubscriptionRequired(): Boolean? = isSubscriptionRequired
}
