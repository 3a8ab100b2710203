/*
 * Sealed base type for the events that OnboardingViewModel emits to its observers.
 */
package onboardingui

sealed class OnboardingAction
