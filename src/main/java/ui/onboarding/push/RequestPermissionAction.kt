/*
 * Action asking the fragment to run the notification permission flow.
 */
package ui.onboarding.push

object RequestPermissionAction : OnboardingPushViewModelAction()
