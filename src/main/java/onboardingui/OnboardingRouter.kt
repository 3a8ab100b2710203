/*
 * Navigation contract with one method for each of the three onboarding screens.
 */
package onboardingui

interface OnboardingRouter {
	fun navigateToLocation()
	fun navigateToPushNotifications()
	fun navigateToWelcome()
}
