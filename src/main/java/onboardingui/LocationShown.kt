/*
 * Singleton action emitted when the onboarding flow reaches the location step.
 */
package onboardingui

object LocationShown : OnboardingAction()
