/*
 * Carries the list position that the view holder scrolls to without a speed setting.
 */
package actions

data class ScrollWidgetRecyclerViewToPositionAction(
    val position: Int,
) : ArticleContentStoryViewModelAction
