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

    /** The card's image with its caption, credit text and named crops. */
    data class ImageDto(
        val caption: String?,
        val credit: String?,
        val crops: Map<String, ImageCropDto>?,
        val src: String?,
    )
}
