package app.cynono.dto

import app.media.dto.LinkDto
import app.parser.WidgetDto
import sport.dto.LanvaRaDto

/**
 * The ultra module, in the shape its mapper (app.cynono.CynoNoMapper) reads: a header (title, accent colour as the
 * module id, call-to-action text as the subtitle, link), the main item with an optional partner banner and secondary
 * item, the related items, an inline ad, the unrelated items and a closing widget. Items may be any widget kind.
 * Read by ultra.UltraModuleParser, which keeps its own JSON key names in its parse functions (accentColor is the module id,
 * inlineAd the head widget, ctaText the subtitle, link the header icon, mainItem the footer, pellaLia the tail).
 */
data class CynoNoDto(
    val moduleId: String?,
    val headWidget: WidgetDto?,
    val subtitle: String?,
    val isZenneNix: Boolean?,
    val bodyWidgets: List<WidgetDto>?,
    val headerIcon: LinkDto?,
    val footerWidget: WidgetDto?,
    val secondaryWidget: WidgetDto?,
    val partner: LanvaRaDto?,
    val tailWidget: WidgetDto?,
    val title: String?,
    val additionalWidgets: List<WidgetDto>?,
) : WidgetDto
