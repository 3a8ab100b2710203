package action

import app.feed.WidgetCoordinator.Action

/**
 * Lets a WidgetCoordinator action stream feed DossierViewModel without a lambda capturing extra
 * state.
 */
class CoordinatorActionForwarder(private val receiver: DossierViewModel) : (Action) -> Unit {
    fun dispatchCoordinatorAction(p: Action) = receiver.handleWidgetCoordinatorAction(p)

    override fun invoke(p1: Action) {
        dispatchCoordinatorAction(p1)
    }
}
