package commenting

/**
 * Empties the subscription blocker section of the list.
 */
object ResetCommentingItems : CommentingViewModelAction
