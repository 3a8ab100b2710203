package dto

import app.media.dto.LinkDto
import app.parser.WidgetDto
import sectionheader.SectionHeaderLogoDto

/** The header of a page section: its title, link, partner logo and accent colour. */
data class SectionHeaderDto(
    val accentColor: String?,
    val isSubscriptionRequired: Boolean?,
    val linkDto: LinkDto?,
    val sectionHeaderLogoDto: SectionHeaderLogoDto?,
    val title: String?,
) : WidgetDto {
    /** The section header mapper's names for the link and the partner logo. */
    val link: LinkDto? get() = linkDto
    val partnerLogo: SectionHeaderLogoDto? get() = sectionHeaderLogoDto
}
