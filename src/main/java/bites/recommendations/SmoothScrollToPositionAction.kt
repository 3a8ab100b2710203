package bites.recommendations

/**
 * Asks the list to smooth-scroll to this adapter position.
 */
data class SmoothScrollToPositionAction(val position: Int) : RecommendationsViewModelAction
