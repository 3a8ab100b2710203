/*
 * Event carrying a recommendation model and an index for a click.
 */
package recommendations.event2

import app.seldato.model.SeldaToRecommendationModel

data class RecommendationsItemClickEvent(
    val index: Int,
    val model: SeldaToRecommendationModel,
) : RecommendationsEvent
