package ui.action

/**
 * An [Action] that takes no parameters.
 */
object NoneAction : DebugViewModelAction
