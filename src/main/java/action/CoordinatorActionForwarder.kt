/*
 * Function-typed adapter that passes each WidgetAction unchanged to the view model's
 * handleWidgetCoordinatorAction, so it can serve as a callback; keeps no state.
 */
package action

import app.feed.WidgetCoordinator.WidgetAction

class CoordinatorActionForwarder(private val receiver: DossierViewModel) : (WidgetAction) -> Unit {
    fun dispatchCoordinatorAction(p: WidgetAction) = receiver.handleWidgetCoordinatorAction(p)

    override fun invoke(p1: WidgetAction) {
        dispatchCoordinatorAction(p1)
    }
}
