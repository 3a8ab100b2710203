package recommendations.event2

/**
 * Event of the recommendations list: an item was clicked or shown.
 */
sealed interface RecommendationsEvent
