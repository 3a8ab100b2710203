/*
 * Pairs a clicked recommendation model with an index.
 */
package recommendations.event

import app.seldato.model.SeldaToRecommendationModel as TvRecommendationModel

data class RecommendationsClickEvent(
    val index: Int,
    val model: TvRecommendationModel,
)
