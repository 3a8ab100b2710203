package action

/**
 * Removes the tracking debug overlay.
 */
object HideDalviRixViewAction : NewsContainerViewModelAction
