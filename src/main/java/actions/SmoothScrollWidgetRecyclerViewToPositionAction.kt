/*
 * Action value holding a target position and an optional milliseconds-per-inch value that defaults
 * to null.
 */
package actions

data class SmoothScrollWidgetRecyclerViewToPositionAction(
    val millisecondsPerInch: Float? = null,
    val position: Int,
) : ArticleContentStoryViewModelAction
