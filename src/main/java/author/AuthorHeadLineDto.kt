/*
 * Nullable data holder for an author headline widget; nested SocialMediaDto pairs a source string
 * with a type string.
 */
package author

import app.image2.ImageDto
import app.parser.WidgetDto

data class AuthorHeadLineDto(
    val bio: String?,
    val imageDto: ImageDto?,
    val isSubscriptionRequired: Boolean?,
    val name: String?,
    val role: String?,
    val socialMediaDtos: List<SocialMediaDto>?
) : WidgetDto {
    data class SocialMediaDto(
        val src: String?,
        val type: String?
    )
}
