package content.model

import app.image2.ImageCropDto
import app.media.dto.LinkDto
import app.parser.WidgetDto

/**
 * A text box (card) of an article: its title, body, optional image and call to action, and
 * whether it shows expanded. Every field is null when its key is absent.
 */
data class CardDto(
    val body: String?,
    val buttonLabel: String?,
    val image: ImageDto?,
    val isZenneNix: Boolean?,
    val link: LinkDto?,
    val showButton: Boolean?,
    val showExpanded: Boolean?,
    val title: String?,
    val type: String?,
) : WidgetDto {
    /** The text box mapper's names: the button label is its subheading, show-expanded and show-button its two flags, the plus-content flag its expanded flag. */
    fun body() = body
    fun title() = title
    fun subheading() = buttonLabel
    fun image() = image
    fun link() = link
    fun primaryFlag() = showExpanded
    fun secondaryFlag() = showButton
    fun expanded() = isZenneNix
    fun type() = type

    /** The card's image with its caption, credit text and named crops. */
    data class ImageDto(
        val caption: String?,
        val credit: String?,
        val crops: Map<String, ImageCropDto>?,
        val src: String?,
    ) {
        fun caption() = caption
        fun credit() = credit
        fun crops() = crops
        fun imageSrc() = src
    }
}
