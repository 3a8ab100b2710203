/*
 * Turns app-wide events into navigation, tracking and widget actions for recommendation top-list
 * widgets. start subscribes two pipelines to the shared event stream: one for attach-state changes
 * and one for top-list clicks and load errors. stop and reset clear those pipelines. Attach
 * changes are debounced per widget, track one most-read impression and send distinct title sets to
 * widgetControllerEventSubject. Item clicks open links and track most-read clicks, load errors
 * push a remove action, and partner logo clicks open the logo link.
 */
package recommendation

import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import app.di.koin.injectLazy
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.net.target.Link
import app.toplist.TopListModel.TopListType.MOST_READ
import app.toplist2.TopListMoreClickEvent as PartnerLogoClickEvent
import app.toplist2.TopListLoadErrorEvent as RemoveWidgetEvent
import app.toplist2.TopListEvent
import app.toplist2.TopListItemClickEvent
import app.toplist2.RecommendationsWidgetPresenter as TopListViewModel
import app.ui.nav.Marker
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.RecommendedWidgetImpressionEvent
import app.ui.nav.Resettable
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observables.GroupedObservable
import io.reactivex.rxjava3.subjects.Subject
import timber.log.Timber
import toplist.TopListControllerAction as WidgetAction
import tracking5.SolvaVoTracker
import java.util.concurrent.TimeUnit

class RecommendationsWidgetPresenter(
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val widgetControllerActionSubject: Subject<Any>,
    private val widgetControllerEventSubject: Subject<Marker>

) : Resettable {

    /**
     * Kotlin Lazy resolves the tracker only on its first access through cpRecommendationsTracker,
     * so no tracker is fetched until something is tracked.
     */
    private val tracker: Lazy<SolvaVoTracker> =
        injectLazy(SolvaVoTracker::class.java)

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        // clear() disposes the current subscriptions but keeps the container usable, so start()
        // after stop() subscribes again. reset() uses clear() to keep it reusable.
        disposables.clear()
    }

    /**
     * The clear must come first, because subscribeToEvents refuses to subscribe while the
     * container still holds any subscription.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Guards against double subscription: calling start twice without stop only logs, and the
        // existing pipelines keep running.
        if (disposables.size() > 0) {
            Timber.i("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        val attachEvents: Observable<AttachEvent> = events.ofType(AttachEvent::class.java)
        handleAttachEvents(attachEvents).addTo(disposables)
        val topListEvents: Observable<TopListEvent> = events.ofType(TopListEvent::class.java)
        handleTopListEvents(topListEvents).addTo(disposables)
    }

    private val cpRecommendationsTracker get() = tracker.value

    /**
     * Read on every access, so links and tracking use whatever metadata the holder has at that
     * moment.
     */
    private val cpMetadata: Metadata get() = metadataProvider.metadata

    private fun openLink(aureusOfferId: String?, link: Link) {
        navigationController.goToLink(
            aureusOfferId = aureusOfferId,
            link = link,
            metadata = cpMetadata
        )
    }

    private fun removeWidget(widgetId: String) {
        widgetControllerActionSubject.onNext(WidgetAction.RemoveWidget(widgetId))
    }

    private fun trackRecommendationsMostReadClickEvent(link: String) {
        cpRecommendationsTracker.trackMostReadClick(link, cpMetadata)
    }

    private fun trackRefresh() {
        cpRecommendationsTracker.trackMostReadImpression(cpMetadata)
    }

    /**
     * Tracks the first attached most-read list once and emits an impression event
     * for every new non-empty set of recommendation titles.
     */
    fun handleAttachEvents(events: Observable<AttachEvent>): Disposable {
        // The pipelines are collected into a local container and returned as one Disposable, so
        // disposing it stops both the impression tracking and the title emission.
        val disposables = CompositeDisposable()
        events
            .filter { it is AttachStateChangedEvent<*> && it.item is TopListViewModel }
            .map { it as AttachStateChangedEvent<TopListViewModel> }
            .groupBy { it.item }
            .flatMap { presenters: GroupedObservable<TopListViewModel, AttachStateChangedEvent<TopListViewModel>> ->
                presenters
                    .debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }
            .also {
                // This side branch has its own subscription, so it builds its own grouping and
                // debounce. firstElement tracks the most-read impression once per call of
                // handleAttachEvents, which means again after each reset.
                it
                    .filter { it.model.type === MOST_READ }
                    .firstElement()
                    .subscribe(
                        { trackRefresh() },
                        Timber::e
                    )
                    .addTo(disposables)
            }
            .map { it.getRecommendationTitles() }
            .filter { it.isNotEmpty() }
            .distinct()
            .map { RecommendedWidgetImpressionEvent(it) }
            .subscribe(
                widgetControllerEventSubject::onNext,
                Timber::e
            )
            .addTo(disposables)
        return disposables
    }

    fun handleTopListEvents(events: Observable<TopListEvent>): Disposable {
        val disposables = CompositeDisposable()
        // A link opens for every item click, whatever the list type. Only MOST_READ clicks go on
        // to be tracked, using the raw href.
        events
            .ofType(TopListItemClickEvent::class.java)
            .doOnNext { openLink(it.clickedItemAureusOfferId, it.clickedItemHref.toLinkTarget()) }
            .filter { it.viewModel.model.type === MOST_READ }
            .map { it.clickedItemHref }
            .subscribe(
                ::trackRecommendationsMostReadClickEvent,
                Timber::e
            )
            .addTo(disposables)
        // A load-error event removes its widget by sending WidgetAction.RemoveWidget with the view
        // model's widgetId.
        events
            .ofType(RemoveWidgetEvent::class.java)
            .map { it.viewModel.widgetId }
            .subscribe(
                ::removeWidget,
                Timber::e
            )
            .addTo(disposables)
        // getPartnerLogoDetails is called twice, and the !! in map relies on the second call
        // returning the same non-null value that passed the filter.
        events
            .ofType(PartnerLogoClickEvent::class.java)
            .filter { it.viewModel.getPartnerLogoDetails() != null }
            .map { it.viewModel.getPartnerLogoDetails()!! }
            .subscribe({ openLink(aureusOfferId = null, link = it) }, Timber::e)
            .addTo(disposables)
        return disposables
    }
}
