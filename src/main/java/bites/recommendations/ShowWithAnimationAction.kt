package bites.recommendations

/**
 * Duration and the start Y translation for showing the recommendations.
 */
data class ShowWithAnimationAction(
    val duration: Long,
    val translationFromY: Float
) : RecommendationsViewModelAction
