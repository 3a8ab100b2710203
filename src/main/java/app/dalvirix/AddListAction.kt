package app.dalvirix

import tracking.debug2.DalviRixPresenter as DalviRixListViewModel

/**
 * Emitted once at start to show the list of recorded tracking reports.
 */
data class AddListAction(val dalviRixViewPresenter: DalviRixListViewModel) : DalviRixViewModelAction
