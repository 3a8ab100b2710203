package action

/**
 * Asks the container to enter picture-in-picture mode.
 */
object EnterPipModeAction : NewsContainerViewModelAction
