package action

/**
 * Opens the version-upgrade screen.
 */
object GoToAppUpdateAction : NewsContainerViewModelAction
