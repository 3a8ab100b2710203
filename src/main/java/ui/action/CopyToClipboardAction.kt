package ui.action

/**
 * Puts [text] on the clipboard; [label] names the clip only.
 */
data class CopyToClipboardAction(val label: String, val text: String) : DebugViewModelAction
