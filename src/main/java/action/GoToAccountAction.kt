package action

/**
 * Opens the user profile.
 */
object GoToAccountAction : NewsContainerViewModelAction
