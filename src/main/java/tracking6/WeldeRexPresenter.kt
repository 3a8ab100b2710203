/*
 * Routes app events and Piano experience events to analytics trackers, handling them on the
 * computation scheduler. subscribePianoExperienceEvents and rebindPianoEvents both call
 * bindPianoEvents. That method hands the Piano streams to the Piano tracker and splits the shared
 * app event stream by type into page-view, section and popup subscriptions. Every subscription
 * lands in one CompositeDisposable, which clearSubscriptions empties. Each tracking call reads
 * metadata from the MetadataSource at the moment its event arrives.
 */
package tracking6

import analytics2.AnalyticsTracker
import app.events.AppEvent
import ch.blick.news.news.data.page.Metadata
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import piano.PianoOverlayTemplateEvent
import app.ui.nav.WidgetEvent
import app.ui.nav.MetadataSource
import app.ui.nav.ViewStartedEvent
import piano.tracking.PianoEventTracker
import app.ui.extensions.isStandalone
import section2.BottomNavigationItemSelectedEvent
import section2.ReloadEvent
import section2.SectionNavigationBackEvent
import section.SectionStatusEvent
import section.SectionViewModelEvent
import section2.TopNavigationItemClickEvent
import timber.log.Timber
import app.analytics4.MyServicesTracker
import app.analytics4.TabBarTracker
import ui.userpopup.MyServiceClick
import ui.userpopup.UserPopupEvent as UserPopupWindowUiEvent

class WeldeRexPresenter(
    private val bottomNavigationTracker: TabBarTracker,
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataSource,
    private val path: String,
    private val weldeRexEventDispatcher: PianoEventTracker,
    private val sectionTracker: AnalyticsTracker,
    private val userPopupWindowTracker: MyServicesTracker
) {

    /**
     * Holds every subscription made by bindPianoEvents; clear() disposes them but keeps the
     * container usable, so binding again after clearing still works.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Lazy, so the observeOn wrapper is built once and reused by every bind; downstream filters
     * and tracker calls run on computationScheduler.
     */
    private val eventsOnBackgroundThread by lazy { events.observeOn(computationScheduler) }
    /**
     * Not cached: each read asks metadataProvider, so filters and trackers see the value current
     * when an event arrives, and it may be null.
     */
    private val metadata: Metadata?
        get() = metadataProvider.metadata

    private fun bindPianoEvents(
        events: Observable<AppEvent>,
        pianoExperienceEvents: Observable<io.piano.android.composer.model.Event<io.piano.android.composer.model.events.EventType>>
    ) {
        weldeRexEventDispatcher.subscribeToPianoExperienceEvents(pianoExperienceEvents)
            .addTo(disposables)
        weldeRexEventDispatcher
            .subscribeToPianoOverlayEvents(events.ofType(PianoOverlayTemplateEvent::class.java))
            .addTo(disposables)
        // Each bind method returns its own Disposable, added here so clearDisposables tears all of
        // them down together.
        bindPageViewEvents(events.ofType(WidgetEvent::class.java))
            .addTo(disposables)
        bindSectionEvents(events.ofType(SectionViewModelEvent::class.java))
            .addTo(disposables)
        bindPopupEvents(events.ofType(UserPopupWindowUiEvent::class.java))
            .addTo(disposables)
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    fun subscribePianoExperienceEvents(
        pianoExperienceEvents: Observable<io.piano.android.composer.model.Event<io.piano.android.composer.model.events.EventType>>
    ) {
        // Both streams are moved onto computationScheduler before being bound, matching the app
        // events already shifted by eventsOnBackgroundThread.
        bindPianoEvents(eventsOnBackgroundThread, pianoExperienceEvents.observeOn(computationScheduler))
    }

    fun clearSubscriptions() {
        clearDisposables()
    }

    fun rebindPianoEvents(pianoExperienceEvents: Observable<io.piano.android.composer.model.Event<io.piano.android.composer.model.events.EventType>>) {
        // Clearing first drops the previous subscriptions; without it each rebind would add
        // another set and every event would be tracked once per bind.
        clearDisposables()
        bindPianoEvents(eventsOnBackgroundThread, pianoExperienceEvents.observeOn(computationScheduler))
    }

    /**
     * A ViewStartedEvent triggers a plain page load only if metadata is present; events arriving
     * while metadata is null are dropped, not replayed later. An error is logged to Timber and
     * ends the subscription.
     */
    fun bindPageViewEvents(events: Observable<WidgetEvent>): io.reactivex.rxjava3.disposables.Disposable =
        events
            .ofType(ViewStartedEvent::class.java)
            .filter { metadata != null }
            .subscribe(
                {
                    trackPageView()
                },
                Timber::e
            )

    fun bindSectionEvents(events: Observable<SectionViewModelEvent>): io.reactivex.rxjava3.disposables.Disposable {
        // Shadows the class field: this local composite groups only the section subscriptions, and
        // is returned as one Disposable that the caller adds to the outer container.
        val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

        events.ofType(BottomNavigationItemSelectedEvent::class.java)
            .subscribe(
                {
                    bottomNavigationTracker.trackTabClick(it.path, it.title)
                },
                Timber::e
            )
            .addTo(disposables)

        events.ofType(ReloadEvent::class.java)
            .subscribe(
                {
                    sectionTracker.trackPlusClick(metadata)
                },
                Timber::e
            )
            .addTo(disposables)

        events.ofType(TopNavigationItemClickEvent::class.java)
            .subscribe(
                {
                    sectionTracker.trackLinkClick(it.link, metadata, it.text)
                },
                Timber::e
            )
            .addTo(disposables)

        // Back navigation counts as a page view only when metadata exists and the screen result is
        // standalone; a null screenResult gives null, which is not true, so it is filtered out.
        val sectionCloseEvents = events.ofType(SectionNavigationBackEvent::class.java)
            .filter { metadata != null }
            .filter { it.screenResult?.isStandalone() == true }

        sectionCloseEvents
            .subscribe(
                {
                    trackPageView()
                },
                Timber::e
            )
            .addTo(disposables)

        // First page: its first load counts as a page view, every later load is tracked separately
        events.ofType(SectionStatusEvent::class.java)
            .filter { it.status.pagination.currentPageIndex == 0 }
            .firstElement()
            .subscribe(
                {
                    trackPageView()
                },
                Timber::e
            )
            .addTo(disposables)

        // Complements the firstElement stream above: with first-page statuses A, B, C, A goes to
        // trackPageView while B and C go to trackSectionEnter. Both subscriptions filter the same
        // events independently.
        events.ofType(SectionStatusEvent::class.java)
            .filter { it.status.pagination.currentPageIndex == 0 }
            .skip(1)
            .subscribe(
                {
                    trackSectionEnter()
                },
                Timber::e
            )
            .addTo(disposables)

        // Statuses for any later page index (1, 2, …) report a full reload instead.
        events.ofType(SectionStatusEvent::class.java)
            .filter { it.status.pagination.currentPageIndex != 0 }
            .subscribe({ trackSectionView() }, Timber::e)
            .addTo(disposables)

        return disposables
    }

    /**
     * MyServiceClick events report a click with the current metadata, which may be null here since
     * nothing filters on it.
     */
    fun bindPopupEvents(events: Observable<UserPopupWindowUiEvent>): io.reactivex.rxjava3.disposables.Disposable =
        events
            .ofType(MyServiceClick::class.java)
            .subscribe(
                { trackUserPopup() },
                Timber::e
            )

    fun trackSectionView() {
        sectionTracker.reportFullReload(metadata)
    }

    private fun trackPageView() {
        // false marks an ordinary page load; trackSectionEnter passes true for repeated first-page
        // loads.
        sectionTracker.trackPageLoad(false, metadata, path)
    }

    private fun trackSectionEnter() {
        sectionTracker.trackPageLoad(true, metadata, path)
    }

    private fun trackUserPopup() {
        userPopupWindowTracker.trackClick(metadata)
    }
}
