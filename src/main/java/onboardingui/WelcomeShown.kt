/*
 * Singleton action emitted when the flow reaches the welcome step.
 */
package onboardingui

object WelcomeShown : OnboardingAction()
