/*
 * Singleton action sent to getActions subscribers when toggling leaves the box collapsed.
 */
package textbox2

internal object TextBoxCollapseAction: TextBoxViewModelAction()
