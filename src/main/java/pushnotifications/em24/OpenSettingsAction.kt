/*
 * Marker action asking the view to open the system settings.
 */
package pushnotifications.em24

object OpenSettingsAction : ViewAction
