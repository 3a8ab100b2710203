package ui

import app.events2.TeaserToiCommercialEvent
import app.events2.TeaserToiCommercialPresenter

/**
 * A click on a commercial TOI teaser; viewModel is its presenter, whose model holds the link.
 */
data class TeaserToiCommercialClickEvent(val viewModel: TeaserToiCommercialPresenter) : TeaserToiCommercialEvent
