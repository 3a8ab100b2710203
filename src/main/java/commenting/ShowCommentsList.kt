package commenting

/**
 * Shows the subscription blocker items of the view model (see CommentingViewModel.getWidgetViewModels).
 */
object ShowCommentsList : CommentingViewModelAction
