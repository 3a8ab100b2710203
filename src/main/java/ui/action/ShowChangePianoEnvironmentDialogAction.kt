/*
 * A debug action carrying the piano environment names for the change dialog.
 */
package ui.action

data class ShowChangePianoEnvironmentDialogAction(val pianoEnvironmentNames: List<String>) : DebugViewModelAction
