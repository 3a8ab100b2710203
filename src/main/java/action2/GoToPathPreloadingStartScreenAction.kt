package action2

import action.NewsContainerViewModelAction

/**
 * Opens a path with the start screen loaded below it.
 */
data class GoToPathPreloadingStartScreenAction(val path: String, val startScreenPath: String) : NewsContainerViewModelAction
