/*
 * Turns the app-wide event stream into analytics calls for the home screen. bindEvents splits the
 * AppEvent observable by type into home, widget lifecycle, user popup and Piano overlay streams,
 * and also takes a separate Piano experience stream. Each stream goes to a tracker, and every
 * subscription lands in one shared CompositeDisposable. Events are observed on the computation
 * scheduler, and page metadata is read from the provider when each event arrives. Callers bind
 * once, then rebind or reset by clearing that shared disposable.
 */
package ui.home.tracking

import app.extensions.addTo
import analytics.tracking.PageTracker
import app.analytics4.MyServicesTracker
import app.analytics4.TabBarTracker
import app.home.BottomNavigationItemSelectedEvent
import app.home.HomeNavigationBackEvent
import app.home.HomePageFetchedEvent
import app.home.WidgetModel as HomeViewModelEvent
import app.home.ReloadEvent
import app.home.TopNavigationItemClickEvent
import app.ui.extensions.isStandalone
import app.ui.nav.MetadataHolder as CommentingPageParser
import app.ui.nav.WidgetEvent
import app.ui.nav.ViewStartedEvent
import piano.PianoOverlayTemplateEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import piano.tracking.PianoEventTracker
import timber.log.Timber
import ui.userpopup.MyServiceClick
import ui.userpopup.UserPopupEvent as UserPopupWindowUiEvent
import io.piano.android.composer.model.events.EventType as SegmentState
import io.piano.android.composer.model.Event as EventWrapper
import app.events.AppEvent

class HomeEventTracker(
    private val bottomNavigationTracker: TabBarTracker,
    private val events: Observable<AppEvent>,
    private val computationScheduler: Scheduler,
    private val homeTracker: PageTracker,
    private val metadataProvider: CommentingPageParser,
    private val weldeRexEventDispatcher: PianoEventTracker,
    private val userPopupWindowTracker: MyServicesTracker
) {
    /**
     * Holds every subscription made by bindEvents, including the nested composite returned by
     * bindHomeEvents, so one clear() stops all tracking; clear, unlike dispose, leaves it usable
     * for the next bind.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created once on first use, so each bind reuses the same observeOn wrapper over the shared
     * event stream.
     */
    private val eventsOnBackgroundThread by lazy {
        events.observeOn(computationScheduler)
    }

    private fun bindEvents(
        events: Observable<AppEvent>,
        pianoExperienceEvents: Observable<EventWrapper<SegmentState>>
    ) {
        weldeRexEventDispatcher
            .subscribeToPianoExperienceEvents(pianoExperienceEvents)
            .addTo(disposables)

        events
            .ofType(PianoOverlayTemplateEvent::class.java)
            .let { weldeRexEventDispatcher.subscribeToPianoOverlayEvents(it) }
            .addTo(disposables)

        events
            .ofType(HomeViewModelEvent::class.java)
            .let { bindHomeEvents(it) }
            .addTo(disposables)

        events
            .ofType(WidgetEvent::class.java)
            .let { bindLifecycleEvents(it) }
            .addTo(disposables)

        events
            .ofType(UserPopupWindowUiEvent::class.java)
            .let { bindPopupEvents(it) }
            .addTo(disposables)
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    /**
     * A getter, not a stored value: each tracking call reads the provider's current metadata,
     * which may be null.
     */
    private val metadata get() = metadataProvider.metadata

    fun bindPianoExperienceEvents(pianoExperienceEvents: Observable<EventWrapper<SegmentState>>) =
        bindEvents(
            events = eventsOnBackgroundThread,
            pianoExperienceEvents = pianoExperienceEvents.observeOn(computationScheduler)
        )

    fun resetTracking() {
        clearDisposables()
    }

    /**
     * Clearing first stops the previous subscriptions before new ones start, so an event is not
     * tracked twice; it also re-arms the firstElement branch in bindHomeEvents.
     */
    fun rebindPianoExperienceEvents(pianoExperienceEvents: Observable<EventWrapper<SegmentState>>) {
        clearDisposables()
        bindEvents(
            events = eventsOnBackgroundThread,
            pianoExperienceEvents = pianoExperienceEvents.observeOn(computationScheduler)
        )
    }

    /**
     * Returns one CompositeDisposable holding all six subscriptions so the caller can dispose them
     * together. Each uses Timber::e as its error handler, and an error ends only that
     * subscription.
     */
    fun bindHomeEvents(events: Observable<HomeViewModelEvent>): Disposable = CompositeDisposable().apply {
        events
            .ofType(BottomNavigationItemSelectedEvent::class.java)
            .subscribe({
                bottomNavigationTracker.trackTabClick(
                    path = it.path,
                    title = it.title
                )
            }, Timber::e)
            .addTo(this)

        events
            .ofType(ReloadEvent::class.java)
            .subscribe({
                homeTracker.trackScreenView(metadata)
            }, Timber::e)
            .addTo(this)

        events
            .ofType(TopNavigationItemClickEvent::class.java)
            .subscribe({
                homeTracker.trackNavigationClick(
                    link = it.link,
                    metadata = metadata,
                    text = it.text
                )
            }, Timber::e)
            .addTo(this)

        // Tracks only when metadata is present and the back event's screen result is standalone; a
        // null screenResult fails the second filter.
        events
            .ofType(HomeNavigationBackEvent::class.java)
            .filter { metadata != null }
            .filter { it.screenResult?.isStandalone() == true }
            .subscribe({
                trackHomeHidden()
            }, Timber::e)
            .addTo(this)

        // The first visible page fetch and all later ones are tracked differently
        events
            .ofType(HomePageFetchedEvent::class.java)
            .filter { it.isViewVisible }
            .firstElement()
            .subscribe({
                trackHomeHidden()
            }, Timber::e)
            .addTo(this)

        // Invisible fetches are dropped before skip counts them. With visible fetches A, B and C,
        // A reaches trackPageOpened(false) above, while B and C reach trackPageOpened(true) here.
        events
            .ofType(HomePageFetchedEvent::class.java)
            .filter { it.isViewVisible }
            .skip(1)
            .subscribe({
                trackHomeShown()
            }, Timber::e)
            .addTo(this)
    }

    /**
     * Returns the subscription itself; a ViewStartedEvent leads to trackPageOpened(false) only
     * while metadata is non-null.
     */
    fun bindLifecycleEvents(events: Observable<WidgetEvent>) =
        events
            .ofType(ViewStartedEvent::class.java)
            .filter { metadata != null }
            .subscribe({
                trackHomeHidden()
            }, Timber::e)

    fun bindPopupEvents(events: Observable<UserPopupWindowUiEvent>) =
        events
            .ofType(MyServiceClick::class.java)
            .subscribe({
                trackPopupShown()
            }, Timber::e)

    /**
     * Passes the current metadata even when it is null; unlike the back and view-started paths,
     * popup and reload tracking do not filter on it.
     */
    private fun trackPopupShown() {
        userPopupWindowTracker.trackClick(metadata)
    }

    /**
     * These two helpers differ only in the boolean passed to trackPageOpened.
     */
    private fun trackHomeHidden() {
        homeTracker.trackPageOpened(false, metadata = metadata)
    }

    private fun trackHomeShown() {
        homeTracker.trackPageOpened(true, metadata = metadata)
    }
}
