package app.toplist2

/**
 * Click on the top list's section header logo; carries the presenter of the clicked list.
 */
data class TopListMoreClickEvent(val viewModel: RecommendationsWidgetPresenter) : TopListEvent
