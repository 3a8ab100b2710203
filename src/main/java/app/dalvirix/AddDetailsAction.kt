package app.dalvirix

import tracking.debug.DalviRixViewModel

/**
 * Emitted to put the details screen of one report on top of the list.
 */
data class AddDetailsAction(val viewModel: DalviRixViewModel) : DalviRixViewModelAction
