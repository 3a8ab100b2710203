/*
 * Pairs an impressed recommendation model with an index.
 */
package recommendations.event

import app.seldato.model.SeldaToRecommendationModel as TvRecommendationModel

data class RecommendationsImpressionEvent(
    val index: Int,
    val model: TvRecommendationModel,
)
