/*
 * Carries the data of one commercial teaser widget: text, bullet points, image, link, the
 * commercial itself and two separate video references.
 */
package app.teaser

import app.media.dto.CommercialDto
import app.media.dto.LinkDto
import app.media.dto.VideoDto
import app.image2.ImageDto
import app.parser.WidgetDto

/**
 * Equality and copy cover all nineteen nullable properties, so no field is needed to build it, and
 * it fits wherever a WidgetDto is expected.
 */
data class TeaserToiCommercialDto (
    val accentColorHex: String?,
    val articleId: String?,
    val aureusOfferId: String?,
    val bulletPoints: List<String>?,
    val catchword: String?,
    val commercialDto: CommercialDto?,
    val commercialType: String?,
    val imageDto: ImageDto?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val label: String?,
    val layoutTemplate: String?,
    val linkDto: LinkDto?,
    val subtitle: String?,
    val targetContentType: String?,
    val teaserVideoDto: VideoDto?,
    val title: String?,
    val track: Boolean?,
    val videoDto: VideoDto?
) : WidgetDto
