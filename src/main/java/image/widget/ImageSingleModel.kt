/*
 * Widget model holding one image with an optional caption, credit and width spec; the pixel info
 * margin defaults to null, and the nested credit pairs required text with an optional link.
 */
package image.widget

import app.content.Module
import app.crop.ImageModel
import app.widget4.WidgetModel
import app.layout.width.ImageWidthSpec
import app.net.target.Link

data class ImageSingleModel(
    override val block: Module?,
    val caption: String?,
    val credit: ImageCredit?,
    val image: ImageModel,
    val imageWidth: ImageWidthSpec?,
    val infoMarginHorizontalInlinePx: Int? = null,
    override val isSubscriptionRequired: Boolean?
) : WidgetModel() {

    data class ImageCredit(
        val link: Link?,
        val text: String
    )
}
