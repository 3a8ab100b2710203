package action2

import action.NewsContainerViewModelAction

/**
 * Opens the search for a query.
 */
data class GoToSearchAction(val query: String) : NewsContainerViewModelAction
