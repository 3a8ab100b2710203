/*
 * Holds the data for one horizontal standard teaser as a WidgetDto. Unlike TeaserStandardDto, it
 * names the colour accentColorHex, adds imagePosition and commercial data, and keeps video as a
 * VideoDto.
 */
package app.teaser

import app.image2.ImageDto
import app.parser.WidgetDto
import app.media.dto.CommercialDto
import app.media.dto.LinkDto
import app.media.dto.VideoDto

/**
 * No property has a default, so every argument must be passed when constructing this class, even
 * where it is null.
 */
data class TeaserStandardHorizontalDto(
    val accentColorHex: String?,
    val articleId: String?,
    val aureusOfferId: String?,
    val catchword: String?,
    val commercialDto: CommercialDto?,
    val commercialType: String?,
    val imageDto: ImageDto?,
    val imagePosition: String?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val label: String?,
    val linkDto: LinkDto?,
    val matchId: String?,
    val sportType: String?,
    val targetContentType: String?,
    val title: String?,
    val track: Boolean?,
    val videoDto: VideoDto?
) : WidgetDto
