/*
 * Top list widget data exposed as a WidgetDto, and every field is nullable.
 */
package toplist

import sectionheader.SectionHeaderLogoDto
import app.parser.WidgetDto

data class TopListDto(
    val accentColor: String?,
    val isSubscriptionRequired: Boolean?,
    val sectionHeaderLogoDto: SectionHeaderLogoDto?,
    val title: String?,
    val type: String?
) : WidgetDto
