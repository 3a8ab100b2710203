package relateditems

import app.parser.WidgetDto
import app.teaser.TeaserStandardHorizontalDto

/** The "read also" block of an article: a title and horizontal teasers. */
data class RelatedItemsDto(
    val isSubscriptionRequired: Boolean?,
    val itemDtos: List<TeaserStandardHorizontalDto>?,
    val title: String?,
) : WidgetDto
