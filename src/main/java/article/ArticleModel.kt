package article

import app.image2.ImageDto
import app.media.dto.LinkDto
import app.parser.WidgetDto

/**
 * The lead image of an article: the image, its catchword and title, and the credit line with its
 * optional link. Every field is null when its key is absent.
 */
data class ArticleModel(
    val catchword: String?,
    val credit: CreditDto?,
    val image: ImageDto?,
    val isZenneNix: Boolean?,
    val title: String?,
) : WidgetDto {

    /** The credit of the image: its text and where it links to. */
    data class CreditDto(
        val link: LinkDto?,
        val text: String?,
    )
}
