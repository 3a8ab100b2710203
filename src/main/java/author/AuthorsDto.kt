/*
 * Nullable data holder for an authors widget, whose ItemDto list carries one entry per author with
 * its own image, link and type.
 */
package author

import app.image2.ImageDto
import app.media.dto.LinkDto
import app.parser.WidgetDto

data class AuthorsDto(
    val brandImageDto: ImageDto?,
    val contentOrigin: String?,
    val isSubscriptionRequired: Boolean?,
    val itemDtos: List<ItemDto>?,
    val type: String?
) : WidgetDto {
    data class ItemDto(
        val imageDto: ImageDto?,
        val linkDto: LinkDto?,
        val name: String?,
        val role: String?,
        val type: String?
    )
}
