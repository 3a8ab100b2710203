package ch.blick.news.news.container.ui

import action.NewsContainerViewModelAction

/**
 * Shows the button that opens the tracking debug overlay, laid out as given.
 */
data class ShowDalviRixViewButtonAction(val layout: NewsContainerActivity.ButtonLayout) : NewsContainerViewModelAction
