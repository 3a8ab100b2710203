package events

/**
 * The recommendations carousel was shown again from its start; listeners reset what they track
 * per showing, such as impressions.
 */
object RecommendationsResetEvent
