package action

import app.ui.nav.WidgetListViewModel
import io.reactivex.rxjava3.subjects.Subject

/**
 * Pushes each WidgetListViewModel value into the observer via onNext; errors and completion are not
 * forwarded here.
 */
class ScreenObserverForwarder(private val receiver: Subject<WidgetListViewModel>) : (WidgetListViewModel) -> Unit {
    fun forwardToObserver(p: WidgetListViewModel) = receiver.onNext(p)

    override fun invoke(p1: WidgetListViewModel) {
        forwardToObserver(p1)
    }
}
