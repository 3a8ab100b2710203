/*
 * Holds the data for one standard teaser as a WidgetDto. Every property is nullable, so any value
 * may be absent, and the data class generates equals, hashCode, copy and componentN functions over
 * all of them.
 */
package app.teaser

import app.image2.ImageDto
import app.parser.WidgetDto
import app.media.dto.LinkDto

/**
 * The Boolean flags are Boolean?, so null is a third state besides false, and videoDuration is
 * Int?, so null differs from zero.
 */
data class TeaserStandardDto(
    val accentColor: String?,
    val articleId: String?,
    val articleType: String?,
    val aureusOfferId: String?,
    val catchword: String?,
    val correlationId: String?,
    val imageDto: ImageDto?,
    val isPlus: Boolean?,
    val isPremium: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val jwVideoId: String?,
    val label: String?,
    val logoDto: ImageDto?,
    val matchId: String?,
    val promoDto: Promo?,
    val subtype: String?,
    val targetContentType: String?,
    val teaserArticleLinkDto: LinkDto?,
    val title: String?,
    val track: Boolean?,
    val typeOfSport: String?,
    val videoDuration: Int?
) : WidgetDto
