package belbeno

/**
 * What the location onboarding view model asks its fragment to do.
 */
sealed interface ViewModelAction
