/*
 * Action asking the dialog to show this message in a snackbar.
 */
package commenting.report

internal data class ShowSnackbarAction(
    val message: String
) : CommentReportViewModelAction()
