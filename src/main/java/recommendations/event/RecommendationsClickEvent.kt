package recommendations.event

import app.tv.model.TvRecommendationModel

/**
 * Click on a recommendation; index is its position in the list.
 */
data class RecommendationsClickEvent(
    val index: Int,
    val model: TvRecommendationModel,
)
