/*
 * Drives video playback, impression and click tracking, and offer navigation for commercial teaser
 * widgets by reacting to one shared app event stream. start and reset build three subscriptions
 * from that stream, for lifecycle, attach state and teaser clicks, and hold them in one
 * CompositeDisposable that stop clears. Lifecycle state events stop playing videos in the latest
 * screen's widgets, while item source events start videos after a delay. Attach events stop videos
 * on detach and, after a per-item debounce, start them, track impressions once per widget id and
 * forward offer impressions once per offer id. Clicks open the offer link, then track the click if
 * the model's track flag is set.
 */
package teaser.toi.commercial

import app.events.AppEvent
import ch.blick.news.news.data.page.Metadata
import app.extensions.addTo
import app.extensions.toLinkTarget
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.net.target.Link
import teaser.TeaserToiCommercialModel
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import timber.log.Timber
import app.analytics4.TeaserTracker
import ui.TeaserToiCommercialClickEvent
import app.events2.TeaserToiCommercialEvent
import app.events2.TeaserToiCommercialPresenter as TeaserToiCommercialViewModel
import app.ui.nav.ItemsSource
import app.ui.nav.WidgetEvent
import app.ui.nav.Marker
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.RecommendedWidgetImpressionEvent
import app.ui.nav.Resettable
import app.ui.nav.WidgetListViewModel
import app.ui.nav.WidgetStateEvent
import java.util.concurrent.TimeUnit

class TeaserToiCommercialController(
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val screenViewModelsObservable: Observable<WidgetListViewModel>,
    private val teaserTracker: TeaserTracker,
    private val widgetControllerEventSubject: Subject<Marker>,
) : Resettable {

    /**
     * Read from the holder on every access, so tracking and navigation use the metadata current
     * when each event arrives.
     */
    private val metadata: Metadata get() = metadataProvider.metadata
    /**
     * subscribeToEvents refuses to run while this is non-empty, so stop or reset must clear it
     * before subscribing again.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    /**
     * clear() keeps the container usable, so the subscriptions can be rebuilt.
     */
    override fun reset() {
        disposables.clear()
        // Clearing first empties the container, so the size guard in subscribeToEvents passes
        // instead of logging and returning.
        subscribeToEvents()
    }

    /**
     * Requiring an inactive player means repeated attach or item events never restart a video that
     * is already running.
     */
    fun canStartVideo(teaserToiCommercialViewModel: TeaserToiCommercialViewModel): Boolean =
        teaserToiCommercialViewModel.hasVideo && !teaserToiCommercialViewModel.isPlayerActive

    fun canStopVideo(teaserToiCommercialViewModel: TeaserToiCommercialViewModel): Boolean =
        teaserToiCommercialViewModel.hasVideo && teaserToiCommercialViewModel.isPlayerActive

    private fun trackImpressionEvent(model: TeaserToiCommercialModel) {
        teaserTracker.trackImpression(metadata, model)
    }

    private fun trackClickEvent(model: TeaserToiCommercialModel) {
        teaserTracker.trackClick(metadata, model)
    }

    private fun subscribeToEvents() {
        // Without this guard, a second start without stop would double every handler, for example
        // tracking two impressions per attach.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        val lifecycleEvents = events.ofType(WidgetEvent::class.java)
        subscribeLifecycle(lifecycleEvents, screenViewModelsObservable).addTo(disposables)

        val recyclerViewEvents = events.ofType(AttachEvent::class.java)
        subscribeRecyclerViewEvents(recyclerViewEvents).addTo(disposables)

        val teaserEvents = events.ofType(TeaserToiCommercialEvent::class.java)
        subscribeTeaserEvents(teaserEvents).addTo(disposables)
    }

    fun subscribeLifecycle(
        events: Observable<WidgetEvent>,
        screenViewModelsObservable: Observable<WidgetListViewModel>,
    ): Disposable {
        // This local container shadows the field. The caller adds the returned composite to the
        // field, so clearing the field disposes both chains.
        val disposables = CompositeDisposable()

        // withLatestFrom drops state events that arrive before screenViewModelsObservable has
        // emitted once.
        events
            .ofType(WidgetStateEvent::class.java)
            .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                (screenViewModels.widgets).mapNotNull { it as? TeaserToiCommercialViewModel }
            }
            .subscribe(::stopVideos, Timber::e)
            .addTo(disposables)

        // Each item source event starts its own 400 ms timer for the commercial teasers in its
        // list.
        events
            .ofType(ItemsSource::class.java)
            .map { event -> event.days.mapNotNull { view -> view as? TeaserToiCommercialViewModel } }
            .subscribe(::startVideosAfterDelay, Timber::e)
            .addTo(disposables)

        return disposables
    }

    fun subscribeRecyclerViewEvents(events: Observable<AttachEvent>): Disposable {
        val disposables = CompositeDisposable()
        // Detach stops a playing video at once, without the debounce used for starting.
        events
            .filter { it is AttachStateChangedEvent<*> && it.item is TeaserToiCommercialViewModel }
            .map { it as AttachStateChangedEvent<TeaserToiCommercialViewModel> }
            .filter { event -> !event.isAttached }
            .map { event -> event.item }
            .filter(::canStopVideo)
            .subscribe({ it.stopVideo() }, Timber::e)
            .addTo(disposables)

        // Per item, only the attach state that holds for 400 ms is passed on
        val attachEvents = events
            .filter { it is AttachStateChangedEvent<*> && it.item is TeaserToiCommercialViewModel }
            .map { it as AttachStateChangedEvent<TeaserToiCommercialViewModel> }
            .groupBy { event -> event.item }
            .flatMap { group ->
                group.debounce(400L, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { event -> event.isAttached }
                    .map { event -> event.item }
            }

        // attachEvents is not shared, so each of the three subscriptions below runs its own
        // grouping and debounce. Example: attach at 0 ms and detach at 200 ms emits only the
        // detach at 600 ms, which is filtered out, so nothing starts.
        attachEvents
            .filter(::canStartVideo)
            .subscribe({ it.startVideo() }, Timber::e)
            .addTo(disposables)

        // distinct keeps every seen widget id until the subscriptions are rebuilt. It runs before
        // the track filter, so an untracked widget still uses up its id.
        attachEvents
            .distinct { teaser -> teaser.widgetId }
            .map { teaser -> teaser.model }
            .filter { model -> model.track }
            .subscribe(::trackImpressionEvent, Timber::e)
            .addTo(disposables)

        // Each new offer id is sent once, as a one-element list.
        attachEvents
            .filter { teaser -> teaser.model.aureusOfferId != null }
            .map { teaser -> teaser.model.aureusOfferId!! }
            .distinct()
            .map { offerId -> RecommendedWidgetImpressionEvent(listOf(offerId)) }
            .subscribe(widgetControllerEventSubject::onNext, Timber::e)
            .addTo(disposables)

        return disposables
    }

    private fun stopVideos(teaserToiCommercialViewModels: List<TeaserToiCommercialViewModel>) {
        teaserToiCommercialViewModels.filter { canStopVideo(it) }.forEach { it.stopVideo() }
    }

    /**
     * Passes the current metadata along with the offer id and link.
     */
    private fun openAureusOffer(aureusOfferId: String?, link: Link): Unit = navigationController.goToLink(aureusOfferId, link, metadata = metadata)

    /**
     * Navigation runs for every click, whatever the track flag. An exception thrown inside it ends
     * this subscription through Timber::e.
     */
    fun subscribeTeaserEvents(events: Observable<TeaserToiCommercialEvent>): Disposable {
        return events
            .ofType(TeaserToiCommercialClickEvent::class.java)
            .map { it.viewModel.model }
            .doOnNext { model -> openAureusOffer(model.aureusOfferId, model.teaserArticleLink.href.toLinkTarget()) }
            .filter { it.track }
            .subscribe(::trackClickEvent, Timber::e)
    }

    /**
     * The list is captured now, but canStartVideo is checked when the timer fires, 400 ms later,
     * against each teaser's state at that moment.
     */
    private fun startVideosAfterDelay(teaserToiCommercialViewModels: List<TeaserToiCommercialViewModel>): Disposable {
        return scheduleDelayedBlock(400L) {
            teaserToiCommercialViewModels
                .filter { teaser -> canStartVideo(teaser) }
                .forEach { teaser -> teaser.startVideo() }
        }
    }

    /**
     * Single.timer emits once after the delay on computationScheduler, so the block runs on that
     * scheduler. Disposing the result before it fires cancels the block.
     */
    fun scheduleDelayedBlock(
        delayInMs: Long,
        block: () -> Unit,
    ): Disposable = Single.timer(
        delayInMs,
        TimeUnit.MILLISECONDS,
        computationScheduler
    ).subscribe(
        { block() },
        Timber::e,
    )
}
