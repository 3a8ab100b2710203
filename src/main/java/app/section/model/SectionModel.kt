package app.section.model

import app.media.dto.LinkDto
import app.parser.WidgetDto
import app.teaser.TeaserStandardHorizontalDto
import app.teaser.TeaserToiVideoDto
import sectionheader.SectionHeaderLogoDto

/**
 * A featured videos block: a main video teaser, a titled list of horizontal teasers, a header
 * (title, logo, accent colour) and a call to action with its link. Every field is null when its
 * key is absent.
 */
data class SectionModel(
    val accentColor: String?,
    val ctaText: String?,
    val isZenneNix: Boolean?,
    val items: List<TeaserStandardHorizontalDto>?,
    val itemsTitle: String?,
    val link: LinkDto?,
    val logo: SectionHeaderLogoDto?,
    val mainItem: TeaserToiVideoDto?,
    val title: String?,
) : WidgetDto
