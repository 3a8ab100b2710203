package section

/**
 * Action that the start-screen settings view model hands to its activity.
 */
sealed interface SettingsStartScreenViewModelAction
