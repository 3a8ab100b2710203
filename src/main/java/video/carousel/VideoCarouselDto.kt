package video.carousel

import app.parser.WidgetDto
import sectionheader.SectionHeaderLogoDto
import app.teaser.TeaserStandardVerticalVideoDto

/**
 * Every field is nullable, so callers must handle a carousel with no items, header or title.
 */
public data class VideoCarouselDto(
    val accentColor: String?,
    val isSubscriptionRequired: Boolean?,
    val itemDtos: List<TeaserStandardVerticalVideoDto>?,
    val sectionHeaderLogoDto: SectionHeaderLogoDto?,
    val title: String?
) : WidgetDto
