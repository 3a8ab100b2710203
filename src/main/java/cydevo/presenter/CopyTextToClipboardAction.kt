/*
 * Action holding a label and the text to copy to the clipboard.
 */
package cydevo.presenter

public data class CopyTextToClipboardAction(public val label: String, public val text: String) : CydeVoViewModelAction {
}
