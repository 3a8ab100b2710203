package action

/**
 * Goes back to the previous screen.
 */
object NavigateBackAction : NewsContainerViewModelAction
