package recommendations

import app.parser.WidgetDto

/**
 * The place where the article recommendations are shown; the teasers themselves are loaded
 * separately. The title is null when its key is absent.
 */
data class RecommendationsDto(
    val isSubscriptionRequired: Boolean?,
    val title: String?,
) : WidgetDto
