package section2

import app.ui.nav.WidgetListViewModel
import io.reactivex.rxjava3.subjects.Subject

/**
 * Pushes each WidgetListViewModel value into the receiver through onNext, in arrival order.
 */
class ScreenViewModelsPublisher(private val receiver: Subject<WidgetListViewModel>) :
    (WidgetListViewModel) -> Unit {
    fun forwardNext(p0: WidgetListViewModel) = receiver.onNext(p0)
    override fun invoke(p1: WidgetListViewModel) = forwardNext(p1)
}
