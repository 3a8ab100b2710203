package action2

import action.NewsContainerViewModelAction

/**
 * Shares the message through the given app.
 */
data class GoToApplicationToShareAction(val applicationPackageName: String, val message: String) : NewsContainerViewModelAction
