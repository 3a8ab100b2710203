package sectional

import app.media.dto.LinkDto
import app.parser.WidgetDto
import sectionheader.SectionHeaderLogoDto

/**
 * A block of another section shown in a page: its header (title, link, logo, accent colour) and
 * the widgets listed under it (a main one first), each of any kind; the header's call to action.
 */
data class SectionalDto(
    val accentColor: String?,
    val ctaText: String?,
    val isSubscriptionRequired: Boolean?,
    val itemWidgetDtos: List<WidgetDto>?,
    val linkDto: LinkDto?,
    val mainWidgetDto: WidgetDto?,
    val sectionHeaderLogoDto: SectionHeaderLogoDto?,
    val title: String?,
) : WidgetDto
