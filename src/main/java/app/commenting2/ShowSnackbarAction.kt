/*
 * Commenting action carrying the message text for a snackbar to show.
 */
package app.commenting2

data class ShowSnackbarAction(val message: String) : CommentingAction()
