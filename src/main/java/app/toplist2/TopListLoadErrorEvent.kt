package app.toplist2

/**
 * The top list could not load its items, or got none; carries the presenter whose load failed.
 */
data class TopListLoadErrorEvent(val viewModel: RecommendationsWidgetPresenter) : TopListEvent
