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
    /** The lead-image mapper's names for the fields; the plus-content flag marks it subscription-only. */
    val creditDto: CreditDto? get() = credit
    val imageDto: ImageDto? get() = image
    val isSubscriptionRequired: Boolean? get() = isZenneNix

    /** The credit of the image: its text and where it links to. */
    data class CreditDto(
        val link: LinkDto?,
        val text: String?,
    ) {
        val linkDto: LinkDto? get() = link
    }
}
