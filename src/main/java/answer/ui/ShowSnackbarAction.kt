/*
 * Carries the text for a snackbar, emitted when a reaction request fails.
 */
package answer.ui

data class ShowSnackbarAction(val message: String) : AnswerAction()
