package app.galvolor

import app.content.Module
import app.crop.ImageModel
import java.util.UUID
import app.net.target.Link
import app.widget4.WidgetModel

/**
 * Tiles are compared by image, link and title only, so two equal tiles can still carry different
 * uuids.
 */
data class GalvoLorModel(
    val block: Module?,
    val isSubscriptionRequired: Boolean?,
    val isTitleVisible: Boolean?,
    val label: String?,
    val labelLink: Link?,
    val tiles: List<Tile>,
    val title: String?,
) : WidgetModel() {
    override fun getMode(): Module? = block
    override fun getSubscriptionRequired(): Boolean? = isSubscriptionRequired

    /**
     * Each instance gets a fresh random uuid, so a copied tile gets a new one.
     */
    data class Tile(
        val image: ImageModel,
        val link: Link,
        val title: String?,
    ) {
        // Declared outside the constructor, so it takes no part in equals/hashCode/toString
        val uuid = UUID.randomUUID().toString()
    }
}
