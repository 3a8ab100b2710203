package app.gallery.dto

import ad.dto.AdLorronoDto
import app.parser.WidgetDto

/**
 * An image gallery (slideshow) as the page sends it: its slides, an optional ad slide and the
 * requested image width; every member may be missing.
 */
data class ImageGalleryDto(
    val adSlide: AdLorronoDto?,
    val id: String?,
    val slideshow: List<ImageSingleDto>?,
    val imageWidth: String?,
    val isZenneNix: Boolean?,
    val title: String?,
) : WidgetDto {
    /** The gallery mapper's names: the ad slide, the slides, the image width and the plus-content flag. */
    val ad: AdLorronoDto? get() = adSlide
    val images: List<ImageSingleDto>? get() = slideshow
    val source: String? get() = imageWidth
    val displayFlag: Boolean? get() = isZenneNix
}
