package action

/**
 * Starts the login.
 */
object GoToLoginAction : NewsContainerViewModelAction
