/*
 * Singleton action that the welcome fragment answers by asking its router to navigate.
 */
package app.onboarding4

object ContinueAction : OnboardingWelcomeViewModelAction
