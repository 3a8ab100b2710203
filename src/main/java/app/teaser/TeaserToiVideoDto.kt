/*
 * Carries some of the same fields as TeaserToiDto as an immutable WidgetDto, without the badge,
 * bullet points or nested picture types, and every property is nullable.
 */
package app.teaser

import app.image2.ImageDto
import app.parser.WidgetDto
import app.media.dto.LinkDto
import app.media.dto.VideoDto

data class TeaserToiVideoDto(
    val accentColorHex: String?,
    val articleId: String?,
    val aureusOfferId: String?,
    val catchword: String?,
    val imageDto: ImageDto?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val linkDto: LinkDto?,
    val targetContentType: String?,
    val title: String?,
    val track: Boolean?,
    val videoDto: VideoDto?
) : WidgetDto
