package app.section

import app.parser.WidgetDto
import app.teaser.TeaserStandardHorizontalDto
import sectionheader.SectionHeaderLogoDto

/**
 * A "more about" block: a titled list of horizontal teasers with an optional header logo and
 * accent colour. Every field is null when its key is absent.
 */
data class Section(
    val accentColor: String?,
    val isZenneNix: Boolean?,
    val items: List<TeaserStandardHorizontalDto>?,
    val logo: SectionHeaderLogoDto?,
    val title: String?,
) : WidgetDto {
    /** The more-about mapper's name for the accent colour, which colours the block's header icon. */
    val description: String? get() = accentColor
}
