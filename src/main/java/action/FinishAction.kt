package action

/**
 * Closes the news container.
 */
object FinishAction : NewsContainerViewModelAction
