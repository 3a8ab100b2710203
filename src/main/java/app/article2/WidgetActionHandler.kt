/*
 * Passes each widget coordinator action unchanged to the receiver's handleWidgetCoordinatorAction.
 */
package app.article2

import app.feed.WidgetCoordinator

// synthetic class from a bound callable reference
private class WidgetActionHandler(private val receiver: Any) : (WidgetCoordinator.WidgetAction) -> Unit {
    override fun invoke(p1: WidgetCoordinator.WidgetAction) {
        // The cast throws ClassCastException on invoke if the receiver is not an ArticleViewModel.
        @Suppress("UNCHECKED_CAST")
        (receiver as ArticleViewModel).handleWidgetCoordinatorAction(p1)
    }
}
