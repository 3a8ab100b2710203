package action

/**
 * Opens the consent preference center.
 */
object GoToPrivacySettingsAction : NewsContainerViewModelAction
