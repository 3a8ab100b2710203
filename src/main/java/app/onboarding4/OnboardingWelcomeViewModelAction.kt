package app.onboarding4

/**
 * What the welcome view model asks its fragment to do.
 */
interface OnboardingWelcomeViewModelAction
