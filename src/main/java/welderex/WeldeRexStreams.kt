package welderex

import app.ralbedor.offer.ShowDalraNixEvent
import app.piano.inline.DalraNixTemplateEvent
import io.piano.android.composer.model.events.EventType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import piano.tracking.PianoEventTracker
import timber.log.Timber

/**
 * Each method subscribes immediately; the caller owns the returned disposable and must dispose it.
 */
class WeldeRexStreams(private val weldeRexEventDispatcher: PianoEventTracker) {

    /**
     * Forwards the template event of the first [ShowDalraNixEvent] and
     * returns the disposable of the subscription.
     */
    fun subscribeFirstImpression(events: Observable<out Any>): Disposable {
        // firstElement ends the subscription after one ShowDalraNixEvent, so later templates are
        // ignored; errors go to Timber.
        return events.ofType(ShowDalraNixEvent::class.java)
            .firstElement()
            .map { it.event }
            .subscribe(weldeRexEventDispatcher::showTemplate, Timber::e)
    }

    /**
     * Returns the disposable of the subscription.
     */
    fun trackPianoExperience(
        pianoExperienceEvents: Observable<Event<EventType>>
    ): Disposable {
        // Subscribing is left to the tracker; this only exposes its disposable.
        return weldeRexEventDispatcher.subscribeToPianoExperienceEvents(pianoExperienceEvents)
    }

    /**
     * Tracks the Inline template events
     */
    fun trackEvents(events: Observable<DalraNixTemplateEvent>): Disposable {
        return weldeRexEventDispatcher.subscribeToDalraNixEvents(events)
    }
}
