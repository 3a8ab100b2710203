package headlinedto

import app.image2.ImageCropDto
import app.media.dto.DateValue
import app.parser.WidgetDto

/**
 * The article's lead block as the page JSON gives it: catchword, title, lead, the storytelling
 * image and the published and updated dates. Every field may be missing.
 */
data class MelriVoDto(
    val catchword: String?,
    val displayCommentsOnArticle: Boolean?,
    val image: ArticleImage?,
    val subscriptionRequired: Boolean?,
    val lead: String?,
    val publishedAt: DateValue?,
    val title: String?,
    val updatedAt: DateValue?
) : WidgetDto {

    /**
     * The lead image: its credit text, its crops keyed by aspect ratio, and its source.
     */
    data class ArticleImage(
        val credit: String?,
        val crops: Map<String, ImageCropDto>?,
        val src: String?
    )
}
