/*
 * Singleton action asking the observer to route to onboarding.
 */
package splash

object GoToOnboardingAction : SplashViewModelAction()
