/*
 * Carries the data of one vertical-video teaser widget as an immutable value.
 */
package app.teaser

import app.media.dto.LinkDto
import app.media.dto.VideoDto
import app.image2.ImageDto
import app.parser.WidgetDto

/**
 * Every property is nullable, so absent fields stay null, and the class can be used wherever a
 * WidgetDto is expected.
 */
data class TeaserStandardVerticalVideoDto (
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
