package app.gallery.block

import app.content.GridBlock
import app.widget4.WidgetModel

/**
 * A widget model that groups child widget models under an optional title and border color.
 */
class GalleryBlock(
    override val block: GridBlock?,
    val borderColorHex: String?,
    override val isSubscriptionRequired: Boolean?,
    val items: List<WidgetModel>,
    val itemsTitle: String?
) : WidgetModel()
