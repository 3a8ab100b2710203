/*
 * Turns end-view clicks into BackClicked or CloseClicked, pushed onto the injected subject for its
 * subscribers.
 */
package app.fastlane

import cydevo.presenter.DialogCallback
import io.reactivex.rxjava3.subjects.Subject

class FastlaneViewModel(
    private val eventSubject: Subject<in FastlaneEvent>,
) : DialogCallback {
    fun emitBackClick() = eventSubject.onNext(BackClicked)

    fun emitCloseClick() = eventSubject.onNext(CloseClicked)

    override fun onConfirmed() { }
}
