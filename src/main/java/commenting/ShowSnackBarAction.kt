/*
 * CommentingViewModelAction whose only payload is the snack bar message text.
 */
package commenting

data class ShowSnackBarAction(val message: String) : CommentingViewModelAction
