/*
 * Identifies a comment by id, and fatherId may be null.
 */
package commenting

data class ShowCommentDeleteDialogAction(val commentId: Long, val fatherId: Long?) : CommentingViewModelAction
