/*
 * Holds the nullable parts of a commenting widget section (an ad, the comment settings and a top
 * list) as one WidgetDto.
 */
package app.commenting.dto

import ad.dto.AdLorronoDto
import toplist.TopListDto
import app.parser.WidgetDto

data class CommentingSectionDto(
    val adLorronoDto: AdLorronoDto?,
    val commentingDto: CommentingDto?,
    val topListDto: TopListDto?
) : WidgetDto {

    data class CommentingDto(
        val discussionTypeId: String?,
        val isPostingEnabled: Boolean?,
        val title: String?
    )
}
