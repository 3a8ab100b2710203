/*
 * Action carrying non-empty report text for the dialog to pass on.
 */
package commenting.report

internal data class SendReportAction(val reportMessage: String) : CommentReportViewModelAction()
