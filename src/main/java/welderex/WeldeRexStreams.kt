package welderex

import app.ralbedor.offer.ShowMessageAction
import app.piano.inline.DalraNixTemplateEvent
import app.segment.SegmentState
import gl0.n_2
import il0.b_2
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
    fun subscribeFirstImpression(events: n_2<Any>): b_2 {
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
        pianoExperienceEvents: n_2<Event<SegmentState>>
    ): b_2 {
        // Subscribing is left to the tracker; this only exposes its disposable.
        return weldeRexEventDispatcher.subscribeToPianoExperienceEvents(pianoExperienceEvents)
    }

    /**
     * Tracks the Inline template events
     */
    fun trackEvents(events: n_2<DalraNixTemplateEvent>): b_2 {
        return weldeRexEventDispatcher.subscribeToInlineEvents(events)
    }
}
