/*
 * Singleton action emitted when no onboarding step remains, which ends onboarding.
 */
package onboardingui

object Finished : OnboardingAction()
