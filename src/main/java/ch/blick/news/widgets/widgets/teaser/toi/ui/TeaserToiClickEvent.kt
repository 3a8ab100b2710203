package ch.blick.news.widgets.widgets.teaser.toi.ui

import contracts.TeaserToiEvent

/**
 * A click on a TOI teaser; viewModel is its presenter, whose model holds the article link.
 */
data class TeaserToiClickEvent(val viewModel: TeaserToiPresenter) : TeaserToiEvent
