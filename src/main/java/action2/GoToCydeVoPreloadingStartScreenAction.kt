package action2

import action.NewsContainerViewModelAction

/**
 * Opens the bites fastlane with the start screen loaded below it.
 */
data class GoToCydeVoPreloadingStartScreenAction(val articleId: String, val startScreenPath: String) : NewsContainerViewModelAction
