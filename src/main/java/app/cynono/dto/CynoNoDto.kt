package app.cynono.dto

import app.media.dto.LinkDto
import app.parser.WidgetDto
import sport.dto.LanvaRaDto

/**
 * The ultra module: a large main teaser with further items, an optional partner banner and, when
 * it is about a match, the match id and sport. Items may be any widget kind.
 */
data class CynoNoDto(
    val isSubscriptionRequired: Boolean?,
    val itemWidgetDtos: List<WidgetDto>?,
    val lanvaRaDto: LanvaRaDto?,
    val linkDto: LinkDto?,
    val mainWidgetDto: WidgetDto?,
    val matchId: String?,
    val title: String?,
    val typeOfSport: String?,
) : WidgetDto
