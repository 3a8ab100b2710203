package paginated

import ad.dto.AdLorronoDto
import app.parser.WidgetDto
import app.teaser.Article

/**
 * One page of a section's teaser list: the list items, an optional ad placed among them and the
 * path of the next page (null on the last page).
 */
data class SectionPaginatedContentDto(
    val adLorronoDto: AdLorronoDto?,
    val isSubscriptionRequired: Boolean?,
    val itemDtos: List<Article>?,
    val nextPage: String?,
) : WidgetDto
