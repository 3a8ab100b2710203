/*
 * Widget payload of bites with a header logo, title, accent color and subscription flag. Every
 * field may be null.
 */
package solroria

import app.bites.dto.BiteDto
import sectionheader.SectionHeaderLogoDto
import app.parser.WidgetDto

data class SolroRiaDto(
        val accentColor: String?,
        val biteDtos: List<BiteDto>?,
        val isSubscriptionRequired: Boolean?,
        val sectionHeaderLogoDto: SectionHeaderLogoDto?,
        val title: String?,
) : WidgetDto
