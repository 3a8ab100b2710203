package app.pritaro.dto

import app.media.dto.LinkDto
import app.parser.WidgetDto

/**
 * The "topics of the day" block: a title and a row of text links. Every field is null when its
 * key is absent.
 */
data class PritaRoDto(
    val isZenneNix: Boolean?,
    val links: List<ItemDto>?,
    val title: String?,
) : WidgetDto {
    /** The mapper's names: the plus-content flag marks the block as requiring a subscription. */
    val subscriptionRequired: Boolean? get() = isZenneNix
    val itemDtos: List<ItemDto>? get() = links

    /** One topic: its text and where it leads. */
    data class ItemDto(
        val link: LinkDto?,
        val text: String?,
    ) {
        val linkDto: LinkDto? get() = link
    }
}
