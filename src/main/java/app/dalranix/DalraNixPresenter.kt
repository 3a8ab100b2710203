/*
 * Turns login clicks from inline DalraNix templates in the app event stream into
 * GoToLoginFromDalraNix actions pushed onto a shared subject. start subscribes, stop drops the
 * subscription, and reset drops it and subscribes again. At most one subscription is held in the
 * disposables container, so calling start twice without stop logs an error and adds nothing.
 */
package app.dalranix

import androidx.annotation.VisibleForTesting
import app.events.AppEvent
import app.extensions.addTo
import piano.PianoTemplateEvent
import app.piano.inline.InlineTemplateEvent
import app.piano.inline.DalraNixTemplateEvent
import app.ui.nav.Resettable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.Subject
import timber.log.Timber

class DalraNixPresenter(
    private val events: Observable<AppEvent>,
    private val widgetControllerActionSubject: Subject<Any>
) : Resettable {

    private val disposables = CompositeDisposable()

    override fun start() = subscribeToEvents()

    override fun stop() {
        disposables.clear()
    }

    override fun reset() {
        // clear keeps the container reusable, so resubscribing here works.
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // A non-empty container means a subscription is already active, and returning here keeps
        // one click from emitting duplicate login actions.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeToLoginEvents(events.ofType(InlineTemplateEvent::class.java))
            .addTo(disposables)
    }

    private fun emitGoToLogin(moduleName: String?, pianoTemplateEvent: PianoTemplateEvent) {
        val action =
            DalraNixAction.GoToLoginFromDalraNix(
                moduleName,
                pianoTemplateEvent
            )
        widgetControllerActionSubject.onNext(action)
    }

    /**
     * Only events whose eventName is piano_click and whose clickElement is login pass through; an
     * error is logged via Timber and ends the subscription.
     */
    @VisibleForTesting
    fun subscribeToLoginEvents(events: Observable<InlineTemplateEvent>): Disposable =
        events.ofType(DalraNixTemplateEvent::class.java)
            .filter { it.pianoTemplateEvent.eventName == "piano_click" }
            .filter { it.pianoTemplateEvent.clickElement == "login" }
            .subscribe({ emitGoToLogin(it.moduleName, it.pianoTemplateEvent) }, Timber::e)
}
