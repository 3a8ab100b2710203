package pushnotifications.em24

/**
 * Emitted to ask the view to launch the notification permission request.
 */
object RequestPermissionAction : ViewAction
