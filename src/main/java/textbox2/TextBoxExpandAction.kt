/*
 * Singleton action sent to getActions subscribers when toggling leaves the box expanded.
 */
package textbox2

internal object TextBoxExpandAction: TextBoxViewModelAction()
