/*
 * Singleton action emitted when the push notifications step should be shown.
 */
package onboardingui

object PushNotificationsShown : OnboardingAction()
