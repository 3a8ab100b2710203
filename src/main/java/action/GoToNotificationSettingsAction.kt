package action

/**
 * Opens the push notification settings.
 */
object GoToNotificationSettingsAction : NewsContainerViewModelAction
