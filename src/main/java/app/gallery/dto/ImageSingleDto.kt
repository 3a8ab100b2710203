package app.gallery.dto

import app.image2.ImageDto
import app.media.dto.LinkDto
import app.parser.WidgetDto

/**
 * A single image as the page sends it, alone or as one slide of a gallery; every member may be
 * missing.
 */
data class ImageSingleDto(
    val caption: String?,
    val credit: CreditDto?,
    val image: ImageDto?,
    val isZenneNix: Boolean?,
) : WidgetDto {
    /** The image mapper's names: the caption is the image title, the plus-content flag its display flag. */
    val title: String? get() = caption
    val displayFlag: Boolean? get() = isZenneNix

    /**
     * The photographer or agency of the image, with an optional link to their page.
     */
    data class CreditDto(
        val link: LinkDto?,
        val text: String?,
    )
}
