/*
 * Holds one content chunk's optional fields, all nullable, and nests as a WidgetDto inside other
 * widgets.
 */
package app.chunk

import app.media.dto.LinkDto
import app.parser.WidgetDto
import sectionheader.SectionHeaderLogoDto

/**
 * Being a WidgetDto itself, a chunk can appear among another chunk's widget fields.
 */
data class ChunkDto(
    val accentColor: String?,
    val commercialWidgetDto: WidgetDto?,
    val ctaText: String?,
    val embeddedWidgetDto: WidgetDto?,
    val isSubscriptionRequired: Boolean?,
    val itemWidgetDtos: List<WidgetDto>?,
    val linkDto: LinkDto?,
    val mainWidgetDto: WidgetDto?,
    val sectionHeaderLogoDto: SectionHeaderLogoDto?,
    val title: String?
) : WidgetDto
