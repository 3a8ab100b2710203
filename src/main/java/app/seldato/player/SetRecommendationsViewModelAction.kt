package app.seldato.player

import ch.blick.news.seldato.ui.recommendations.RecommendationsSnapController

/**
 * Carries a recommendations controller to bind into the view.
 */
data class SetRecommendationsViewModelAction(val viewModel: RecommendationsSnapController) : SeldaToPlayerViewModelAction
