/*
 * Carries the reported comment's id and a fatherId that may be null.
 */
package commenting

data class ShowReportDialogAction(val commentId: Long, val fatherId: Long?) : CommentingViewModelAction
