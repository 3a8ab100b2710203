package pushnotifications.em24

/**
 * Actions that the [PushNotificationsEm24ViewModel] can request the view to perform
 */
sealed interface ViewAction
