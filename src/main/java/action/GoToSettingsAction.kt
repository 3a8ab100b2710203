package action

/**
 * Opens the settings.
 */
object GoToSettingsAction : NewsContainerViewModelAction
