package section2

import app.ui.nav.ScreenViewModels
import io.reactivex.rxjava3.subjects.Subject

/**
 * Pushes each ScreenViewModels value into the receiver through onNext, in arrival order.
 */
class SectionViewModelH3(private val receiver: Subject<ScreenViewModels>) :
    (ScreenViewModels) -> Unit {
    fun forwardNext(p0: ScreenViewModels) = receiver.onNext(p0)
    override fun invoke(p1: ScreenViewModels) = forwardNext(p1)
}
