package action

import app.ui.nav.ScreenViewModels
import io.reactivex.rxjava3.subjects.Subject

/**
 * Pushes each ScreenViewModels value into the observer via onNext; errors and completion are not
 * forwarded here.
 */
class ScreenObserverForwarder(private val receiver: Subject<ScreenViewModels>) : (ScreenViewModels) -> Unit {
    fun forwardToObserver(p: ScreenViewModels) = receiver.onNext(p)

    override fun invoke(p1: ScreenViewModels) {
        forwardToObserver(p1)
    }
}
