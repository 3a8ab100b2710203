/*
 * A menu tree in which each item may nest child items beside an optional link and title.
 */
package skeleton2

import app.media.dto.LinkDto

data class MenuDto(
    val itemDtos: List<ItemDto>?
) {

    data class ItemDto(
        val itemDtos: List<ItemDto>?,
        val linkDto: LinkDto?,
        val title: String?
    )

}
