package sectional

import app.media.dto.LinkDto
import app.parser.WidgetDto
import sectionheader.SectionHeaderLogoDto

/**
 * A block of another section shown in a page: its header (title, link, logo, accent colour) and
 * the widgets listed under it, each of any kind.
 */
data class SectionalDto(
    val accentColor: String?,
    val isSubscriptionRequired: Boolean?,
    val itemWidgetDtos: List<WidgetDto>?,
    val linkDto: LinkDto?,
    val sectionHeaderLogoDto: SectionHeaderLogoDto?,
    val title: String?,
) : WidgetDto
