/*
 * Turns the app-wide event stream into search analytics. bind subscribes, rebind clears and
 * subscribes again, and onStop clears. Incoming events are moved to the computation scheduler and
 * split by type. Submitted searches and result clicks go to SearchTracker, and service clicks in
 * the user popup go to MyServicesTracker. All subscriptions live in one shared
 * CompositeDisposable. Calling bind twice with no clear in between adds a second set of
 * subscriptions, so each event would then be tracked twice.
 */
package app.search3

import app.analytics4.MyServicesTracker
import app.extensions.addTo
import app.search2.SearchPage
import app.ui.listeners.SearchSubmittedEvent
import app.ui.listeners.SearchTeaserListItemClickEvent
import app.ui.listeners.ScreenContract as SearchViewModelEvent
import app.ui.nav.MetadataHolder
import ch.blick.news.news.data.page.Metadata
import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import ui.userpopup.MyServiceClick
import ui.userpopup.UserPopupEvent as UserPopupWindowUiEvent

class SearchEventHandler(
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val searchTracker: SearchTracker,
    private val userPopupWindowTracker: MyServicesTracker,
) {

    private val disposables = CompositeDisposable()

    /**
     * Built once on first use, so every rebind subscribes to the same scheduler-shifted stream.
     */
    private val eventsOnBackgroundThread by lazy { events.observeOn(computationScheduler) }

    /**
     * Read again on each access, so every tracking call gets the metadata current when the event
     * arrives, which may be null.
     */
    private val metadata: Metadata? get() = metadataProvider.metadata

    private fun trackPopupOpen() {
        userPopupWindowTracker.trackClick(metadata)
    }

    /**
     * The caller owns the returned Disposable. An error is logged and ends this subscription, and
     * later clicks are then no longer tracked.
     */
    fun subscribeToPopupEvents(events: Observable<UserPopupWindowUiEvent>): Disposable {
        return events.ofType(MyServiceClick::class.java)
            .subscribe({
                trackPopupOpen()
            }, Timber::e)
    }

    private fun trackResultClick(query: String, reference: String, searchResult: SearchPage) {
        searchTracker.trackSearchResultClick(
            reference = reference,
            searchResult = searchResult,
            query = query,
            metadata = metadata
        )
    }

    private fun trackSearchSubmitted(query: String) {
        searchTracker.trackSearchSubmitted(query, metadata)
    }

    fun subscribeToSearchEvents(events: Observable<SearchViewModelEvent>): Disposable {
        // Both subscriptions share this container, so disposing the returned value stops submit
        // and click tracking together.
        val d = CompositeDisposable()
        events.ofType(SearchSubmittedEvent::class.java)
            .map { it.query }
            .subscribe({
                trackSearchSubmitted(it)
            }, Timber::e)
            .addTo(d)
        // Clicks without a search page are dropped here, which keeps the `!!` below from throwing.
        events.ofType(SearchTeaserListItemClickEvent::class.java)
            .filter { it.searchPage != null }
            .subscribe({
                trackResultClick(
                    query = it.searchQuery,
                    reference = it.model.teaserArticleLink.href,
                    searchResult = it.searchPage!!
                )
            }, Timber::e)
            .addTo(d)
        return d
    }

    private fun bindSearchEvents(events: Observable<AppEvent>) {
        // ofType narrows the shared AppEvent stream to the event family each subscriber expects.
        subscribeToSearchEvents(events.ofType(SearchViewModelEvent::class.java)).addTo(disposables)
        subscribeToPopupEvents(events.ofType(UserPopupWindowUiEvent::class.java)).addTo(disposables)
    }

    private fun disposeAll() {
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // bind still works.
        disposables.clear()
    }

    fun bind() {
        bindSearchEvents(eventsOnBackgroundThread)
    }

    fun onStop() {
        disposeAll()
    }

    fun rebind() {
        // Clearing first keeps each event from being tracked twice by old and new subscriptions.
        disposeAll()
        bindSearchEvents(eventsOnBackgroundThread)
    }
}
