package commenting

/**
 * Shows the view model's current comment-creation items (see CommentingViewModel.getActiveItems).
 */
object RefreshCommentingItems : CommentingViewModelAction
