/*
 * Action carrying snackbar message text; data-class equality compares only that message.
 */
package app.article2

data class ShowSnackbarAction(
    val message: String
) : ArticleAction()
