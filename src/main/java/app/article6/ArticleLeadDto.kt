/*
 * A WidgetDto that holds optional nested widget DTOs, an optional list of body widgets and a
 * layout template name.
 */
package app.article6

import app.parser.WidgetDto

data class ArticleLeadDto(
    val adLorronoDto: WidgetDto?,
    val bodyWidgetDtos: List<WidgetDto>?,
    val melriVoDto: WidgetDto?,
    val layoutTemplate: String?,
    val videoPlayerDto: WidgetDto?,
    val videoPlaylistDto: WidgetDto?
) : WidgetDto
