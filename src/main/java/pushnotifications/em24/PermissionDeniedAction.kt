/*
 * Marker action telling the view that notification permission is denied.
 */
package pushnotifications.em24

object PermissionDeniedAction : ViewAction
