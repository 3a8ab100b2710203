/*
 * Tells the view holder whether to show the swipe-refresh spinner; it has no effect without one.
 */
package actions

data class SetSwipeRefreshVisibilityAction(
    val isVisible: Boolean,
) : ArticleContentStoryViewModelAction
