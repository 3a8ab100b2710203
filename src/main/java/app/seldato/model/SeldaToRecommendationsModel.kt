package app.seldato.model

/**
 * Defines a model for a collection of recommendations.
 *
 * @property recommendations The list of recommendations available.
 */
data class SeldaToRecommendationsModel(
    val recommendations: List<SeldaToRecommendationModel>
)
