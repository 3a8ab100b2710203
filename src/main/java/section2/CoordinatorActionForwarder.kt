/*
 * Adapts SectionViewModel.handleWidgetCoordinatorAction into a function value, so each
 * WidgetAction passed to invoke reaches the view model unchanged.
 */
package section2

import app.feed.WidgetCoordinator

class CoordinatorActionForwarder(private val receiver: SectionViewModel) :
    (WidgetCoordinator.WidgetAction) -> Unit {
    fun forwardCoordinatorAction(p0: WidgetCoordinator.WidgetAction) {
        receiver.handleWidgetCoordinatorAction(p0)
    }

    override fun invoke(p1: WidgetCoordinator.WidgetAction) = forwardCoordinatorAction(p1)
}
