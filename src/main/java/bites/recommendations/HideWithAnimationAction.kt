/*
 * Recommendations action holding a duration and the Y translation to end at.
 */
package bites.recommendations

data class HideWithAnimationAction(
    val duration: Long,
    val translationToY: Float
) : RecommendationsViewModelAction
