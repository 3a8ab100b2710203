/*
 * Holds a carousel widget's parsed data as a WidgetDto. Every field is nullable, so the title,
 * teaser items, link, header logo and ad may each be absent.
 */
package app.carousel5

import ad.dto.AdLorronoDto
import app.media.dto.LinkDto
import app.parser.WidgetDto
import sectionheader.SectionHeaderLogoDto
import app.teaser.TeaserStandardVerticalDto

data class CarouselDto(
    val accentColor: String?,
    val adLorronoDto: AdLorronoDto?,
    val adSlideIndex: Int?,
    val isSubscriptionRequired: Boolean?,
    val itemDtos: List<TeaserStandardVerticalDto>?,
    val linkDto: LinkDto?,
    val sectionHeaderLogoDto: SectionHeaderLogoDto?,
    val title: String?
) : WidgetDto
