/*
 * Immutable widget model for a gallery whose items are either images, each with an optional
 * caption and credit, or ad slots with targeting keywords. The block and subscription flag
 * override members declared by WidgetModel, and both margins default to null when not given.
 */
package app.imagegallery

import app.content.Module
import app.crop.ImageModel
import app.widget4.WidgetModel
import app.net.target.Link

data class ImageGalleryModel(
    override val block: Module?,
    val controlsMarginHorizontalInlinePx: Int? = null,
    val id: String?,
    override val isSubscriptionRequired: Boolean?,
    val items: List<GalleryItem>,
    val title: String?
) : WidgetModel() {

    /**
     * Sealed, so a when over items can cover ImageItem and Ad exhaustively without an else branch.
     */
    sealed interface GalleryItem {

        data class ImageItem(
            val caption: String?,
            val credit: ImageCredit?,
            val id: String,
            val image: ImageModel,
            val infoMarginHorizontalInlinePx: Int? = null
        ) : GalleryItem {

            data class ImageCredit(
                val link: Link?,
                val text: String
            )
        }

        /**
         * Targeting keywords come in two shapes: one value per key, and a list of values per key.
         */
        data class Ad(
            val adChannel: String,
            val id: String,
            val slotCode: String,
            val targetingKeywordsListMap: Map<String, List<String>>,
            val targetingKeywordsMap: Map<String, String>
        ) : GalleryItem
    }
}
