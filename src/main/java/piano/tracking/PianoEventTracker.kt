/*
 * Turns Piano event streams into PianoTracker calls, passing each one the page metadata read from
 * MetadataHolder at the moment the event is tracked. Each subscribe method splits one source
 * Observable into several filtered subscriptions, by event class or event name. It collects them
 * in a CompositeDisposable, so the caller disposes that single handle to stop them all. Stream
 * errors are logged through Timber. showTemplate is a direct path that bypasses the streams.
 */
package piano.tracking

import app.extensions.addTo
import app.piano.custom.PianoCustomVariablesParser
import app.piano.inline.DalraNixTemplateEvent
import piano.PianoTemplateEvent
import app.ui.nav.MetadataHolder
import ch.blick.news.news.data.page.Metadata
import io.piano.android.composer.model.DisplayMode
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.NonSite
import io.piano.android.composer.model.events.SetResponseVariable
import io.piano.android.composer.model.events.ShowTemplate
import piano.PianoOverlayTemplateEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class PianoEventTracker(
    private val metadataProvider: MetadataHolder,
    private val pianoCustomVariablesParser: PianoCustomVariablesParser,
    private val pianoTracker: PianoTracker
) {

    /**
     * Custom getter re-reads the holder on every access, so each event is tracked with the
     * metadata current when it arrives, not when the stream was subscribed.
     */
    private val metadata: Metadata
        get() = metadataProvider.metadata

    private fun trackPianoEvent(moduleName: String, pianoTemplateEvent: PianoTemplateEvent) {
        pianoTracker.trackPianoEvent(metadata, moduleName, pianoTemplateEvent)
    }

    private fun trackPianoModuleEvent(
        moduleName: String?,
        pianoTemplateEvent: PianoTemplateEvent
    ) {
        pianoTracker.trackPianoModuleEvent(metadata, moduleName, pianoTemplateEvent)
    }

    private fun trackPianoTemplateEvent(
        moduleName: String?,
        pianoTemplateEvent: PianoTemplateEvent
    ) {
        pianoTracker.trackPianoTemplateEvent(metadata, moduleName, pianoTemplateEvent)
    }

    private fun trackNonSiteEvent(nonSiteEvent: Event<NonSite>) {
        pianoTracker.trackNonSiteEvent(metadata, nonSiteEvent)
    }

    private fun trackOverlayShown(showTemplateEvent: Event<ShowTemplate>) {
        pianoTracker.trackOverlayShown(metadata, showTemplateEvent)
    }

    /**
     * Each chain below subscribes to events on its own. An error ends only that chain, after it
     * has been logged, while the others keep running.
     */
    fun subscribeToPianoExperienceEvents(events: Observable<Event<EventType>>): Disposable {
        val disposables = CompositeDisposable()

        // The unchecked cast is safe because the preceding is-check filter guarantees the type.
        // Only non-site events that pass isTrackEvent are forwarded.
        events.filter { it.eventData is NonSite }.map { it as Event<NonSite> }
            .filter { isTrackEvent(it) }.subscribe(::trackNonSiteEvent, Timber::e).addTo(disposables)

        events.filter { it.eventData is SetResponseVariable }
            .map { it as Event<SetResponseVariable> }
            .subscribe(::handleSetResponseVariableEvent, Timber::e).addTo(disposables)

        // Only overlays shown as modal are tracked here
        events.filter { it.eventData is ShowTemplate }.map { it as Event<ShowTemplate> }
            .filter { it.eventData.displayMode == DisplayMode.MODAL }
            .subscribe(::trackOverlayShown, Timber::e).addTo(disposables)

        // Disposing the returned handle cancels all three chains at once.
        return disposables
    }

    private fun handleSetResponseVariableEvent(event: Event<SetResponseVariable>) {
        // Only the "isInRegWallTestGroup" entry is forwarded as a custom variable. Other parsed
        // keys are ignored, and an empty parse result does nothing.
        pianoCustomVariablesParser.parse(event).forEach { entry ->
            when (entry.key) {
                "isInRegWallTestGroup" -> {
                    pianoTracker.setCustomVariable(entry.key, entry.value)
                }
            }
        }
    }

    fun subscribeToDalraNixEvents(events: Observable<DalraNixTemplateEvent>): Disposable {
        val disposables = CompositeDisposable()

        // The names compared are distinct, so any one event matches at most one chain.
        // "piano_click" goes to module tracking, "purchase" goes to template tracking, and every
        // other name is dropped.
        events.filter { it.pianoTemplateEvent.eventName == "piano_click" }
            .subscribe({
                trackPianoModuleEvent(it.moduleName, it.pianoTemplateEvent)
            }, Timber::e).addTo(disposables)

        events.filter { it.pianoTemplateEvent.eventName == "purchase" }
            .subscribe({
                trackPianoTemplateEvent(it.moduleName, it.pianoTemplateEvent)
            }, Timber::e).addTo(disposables)

        return disposables
    }

    fun subscribeToPianoOverlayEvents(events: Observable<PianoOverlayTemplateEvent>): Disposable {
        val disposables = CompositeDisposable()

        // On overlays, a close click is tracked as a plain Piano event, while "piano_click" uses
        // module tracking as in the DalraNix stream.
        events.filter { it.pianoTemplateEvent.eventName == "piano_click_close" }
            .subscribe({
                trackPianoEvent(it.moduleName, it.pianoTemplateEvent)
            }, Timber::e).addTo(disposables)

        events.filter { it.pianoTemplateEvent.eventName == "piano_click" }
            .subscribe({
                trackPianoModuleEvent(it.moduleName, it.pianoTemplateEvent)
            }, Timber::e).addTo(disposables)

        return disposables
    }

    fun isTrackEvent(event: Event<NonSite>): Boolean {
        // The match is a case-sensitive prefix check. For example, "track_signup" passes, while
        // "Track_signup" and "signup_track" do not.
        return event.eventModuleParams.moduleName.startsWith("track_")
    }

    /**
     * Unlike the overlay subscription, this path applies no display-mode filter; every event
     * passed in is tracked.
     */
    fun showTemplate(showTemplateEvent: Event<ShowTemplate>) {
        trackShowTemplate(showTemplateEvent)
    }

    private fun trackShowTemplate(showTemplateEvent: Event<ShowTemplate>) {
        pianoTracker.trackShowTemplate(metadata, showTemplateEvent)
    }

    companion object
}
