package paginated

import ad.dto.AdLorronoDto
import app.parser.WidgetDto
import app.teaser.Article

/**
 * One page of a section's teaser list: the list items, an optional ad shown after them, and the
 * page's number (from 1) among the section's pages.
 */
data class SectionPaginatedContentDto(
    val activePage: Int?,
    val adLorronoDto: AdLorronoDto?,
    val isSubscriptionRequired: Boolean?,
    val itemDtos: List<Article>?,
    val totalPages: Int?,
) : WidgetDto
