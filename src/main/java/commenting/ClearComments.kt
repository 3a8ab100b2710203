package commenting

/**
 * Empties the comment-creation section of the list (posting is not offered).
 */
object ClearComments : CommentingViewModelAction
