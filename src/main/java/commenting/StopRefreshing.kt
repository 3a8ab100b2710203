package commenting

/**
 * Ends the pull-to-refresh indicator once a refresh has finished or failed.
 */
object StopRefreshing : CommentingViewModelAction
