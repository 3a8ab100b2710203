/*
 * CommentingViewModelAction holding widget ids, so equal id lists give equal actions.
 */
package commenting

data class RemoveAdsFromCommentingRecyclerViewCacheAction(val widgetIds: List<String>) : CommentingViewModelAction
