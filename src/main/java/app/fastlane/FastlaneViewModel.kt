package app.fastlane

import cydevo.presenter.DialogCallback
import gm0.e_2

class FastlaneViewModel(
    private val eventSubject: e_2<in FastlaneEvent>,
) : DialogCallback {
    /**
     * Pushes the shared BackClicked object; each tap emits the same instance.
     */
    fun emitBackClick() = eventSubject.onNext(BackClicked)

    fun emitCloseClick() = eventSubject.onNext(CloseClicked)

    /**
     * Confirmation emits no event.
     */
    override fun onConfirmed() { }
}
