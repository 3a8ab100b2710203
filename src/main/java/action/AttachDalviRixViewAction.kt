package action

import app.dalvirix.DalviRixPresenter

/**
 * Shows the tracking debug overlay driven by the presenter.
 */
data class AttachDalviRixViewAction(val presenter: DalviRixPresenter) : NewsContainerViewModelAction
