package section2

import app.feed.WidgetCoordinator

/**
 * Hands each coordinator action straight to the view model, with no filtering or transformation
 * applied.
 */
class SectionViewModelC3(private val receiver: SectionViewModel) :
    (WidgetCoordinator.Action) -> Unit {
    fun forwardCoordinatorAction(p0: WidgetCoordinator.Action) {
        receiver.handleWidgetCoordinatorAction(p0)
    }

    override fun invoke(p1: WidgetCoordinator.Action) = forwardCoordinatorAction(p1)
}
