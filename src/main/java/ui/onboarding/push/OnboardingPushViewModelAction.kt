/*
 * Sealed root of the one-shot commands the view model sends the fragment; the fragment's when
 * handles each subclass.
 */
package ui.onboarding.push

sealed class OnboardingPushViewModelAction
