/*
 * Action telling the fragment to leave push onboarding and navigate onward.
 */
package ui.onboarding.push

object FinishAction : OnboardingPushViewModelAction()
