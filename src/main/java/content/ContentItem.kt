package content

import app.media.dto.LinkDto
import app.parser.WidgetDto
import sport.dto.LanvaRaDto

/**
 * One content item of a feed: its main and secondary widgets, related and unrelated items, an
 * inline ad and a partner, each as parsed from the item's JSON. Every field may be missing.
 */
data class ContentItem(
    val accentColor: String?,
    val inlineAd: WidgetDto?,
    val ctaText: String?,
    val isZenneNix: Boolean?,
    val relatedItems: List<WidgetDto>?,
    val link: LinkDto?,
    val mainItem: WidgetDto?,
    val secondaryItem: WidgetDto?,
    val partner: LanvaRaDto?,
    val pellaLia: WidgetDto?,
    val title: String?,
    val unrelatedItems: List<WidgetDto>?,
) : WidgetDto
