package action

import app.ui.nav.ScreenViewModels
import gm0.e_2

/**
 * Pushes each ScreenViewModels value into the observer via onNext; errors and completion are not
 * forwarded here.
 */
class ScreenObserverForwarder(private val receiver: e_2<ScreenViewModels>) : (ScreenViewModels) -> Unit {
    fun forwardToObserver(p: ScreenViewModels) = receiver.onNext(p)

    override fun invoke(p1: ScreenViewModels) {
        forwardToObserver(p1)
    }
}
