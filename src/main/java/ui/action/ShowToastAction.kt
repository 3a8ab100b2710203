/*
 * A debug action carrying the message text for a toast.
 */
package ui.action

data class ShowToastAction(val message: String) : DebugViewModelAction
