package ui.action

/**
 * What the debug screen's view model asks its activity to do: show a toast, a dialog, create a file.
 */
interface DebugViewModelAction
