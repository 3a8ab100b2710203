/*
 * Holds the data for one vertical standard teaser as a WidgetDto. It has the horizontal variant's
 * fields except imagePosition, and adds commentsCount and layoutTemplate.
 */
package app.teaser

import app.image2.ImageDto
import app.parser.WidgetDto
import app.media.dto.CommercialDto
import app.media.dto.LinkDto
import app.media.dto.VideoDto

/**
 * Equality is generated from all properties, so two teasers that differ only in commentsCount are
 * not equal. Since commentsCount is Int?, null is distinct from zero.
 */
data class TeaserStandardVerticalDto(
    val accentColorHex: String?,
    val articleId: String?,
    val aureusOfferId: String?,
    val catchword: String?,
    val commentsCount: Int?,
    val commercialDto: CommercialDto?,
    val commercialType: String?,
    val imageDto: ImageDto?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val label: String?,
    val layoutTemplate: String?,
    val linkDto: LinkDto?,
    val matchId: String?,
    val sportType: String?,
    val targetContentType: String?,
    val title: String?,
    val track: Boolean?,
    val videoDto: VideoDto?
) : WidgetDto
