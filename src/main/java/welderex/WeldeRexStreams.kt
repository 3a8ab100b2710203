package welderex

import app.ralbedor.offer.ShowMessageAction
import app.piano.inline.DalraNixTemplateEvent
import app.segment.SegmentState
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
     * Forwards the template event of the first [ShowMessageAction] and
     * returns the disposable of the subscription.
     */
    fun subscribeFirstImpression(events: Observable<Any>): Disposable {
        // firstElement ends the subscription after one ShowMessageAction, so later messages are
        // ignored; errors go to Timber.
        return events.ofType(ShowMessageAction::class.java)
            .firstElement()
            .map { it.event }
            .subscribe(weldeRexEventDispatcher::onDalraNixFirstImpressionEvent, Timber::e)
    }

    /**
     * Returns the disposable of the subscription.
     */
    fun trackPianoExperience(
        pianoExperienceEvents: Observable<Event<SegmentState>>
    ): Disposable {
        // Subscribing is left to the tracker; this only exposes its disposable.
        return weldeRexEventDispatcher.subscribeToPianoExperienceEvents(pianoExperienceEvents)
    }

    /**
     * Tracks the Inline template events
     */
    fun trackEvents(events: Observable<DalraNixTemplateEvent>): Disposable {
        return weldeRexEventDispatcher.subscribeToInlineEvents(events)
    }
}
