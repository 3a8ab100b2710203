/*
 * Event carrying a recommendation model and an index for an impression.
 */
package recommendations.event2

import app.seldato.model.SeldaToRecommendationModel

data class RecommendationsItemImpressionEvent(
    val index: Int,
    val model: SeldaToRecommendationModel,
) : RecommendationsEvent
