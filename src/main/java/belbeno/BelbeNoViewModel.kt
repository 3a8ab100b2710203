/*
 * Turns screen events into one-shot actions for the fragment. A click on the location button emits
 * RequestPermissionAction, and the continue event emits CloseAction and notifies APGSDKManager.
 * All actions reach observers on uiScheduler.
 */
package belbeno

import androidx.lifecycle.ViewModel
import app.onboarding.OnboardingFlow
import ch.dordario.apgconnect.APGSDKManager
import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class BelbeNoViewModel(
    private val coordinator: OnboardingFlow,
    private val uiScheduler: Scheduler,
) : ViewModel() {

    /**
     * A PublishSubject replays nothing, so only observers that are subscribed at the moment of
     * emission receive an action.
     */
    private val actionSubject: Subject<ViewModelAction> by lazy { PublishSubject.create() }

    private fun emitRequestPermission() {
        actionSubject.onNext(RequestPermissionAction)
    }

    private fun emitClose() {
        actionSubject.onNext(CloseAction)
    }

    /**
     * hide() stops callers from casting the stream back to a Subject and pushing their own
     * actions.
     */
    fun observeActions(): Observable<ViewModelAction> = actionSubject.hide().observeOn(uiScheduler)

    fun onViewClicked(viewId: Int) {
        // Only the location button id leads to an action; any other id is ignored.
        when (viewId) {
            R.id.onboarding_location_cta_button -> emitRequestPermission()
        }
    }

    fun onContinueClicked() {
        emitClose()

        APGSDKManager.notifyPermissionChanged()
    }
}
