package action

/**
 * Opens the reader-reporter form.
 */
object GoToTallelinAction : NewsContainerViewModelAction
