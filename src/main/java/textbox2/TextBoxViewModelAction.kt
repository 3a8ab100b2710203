/*
 * Sealed base for the actions this view model emits through getActions.
 */
package textbox2

internal sealed class TextBoxViewModelAction
