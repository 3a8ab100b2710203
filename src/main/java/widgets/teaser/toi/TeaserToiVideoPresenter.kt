/*
 * Drives video playback, impression and click tracking for TOI teasers from the app's shared event
 * stream. subscribeToEvents splits that stream by type into three pipelines, and all of their
 * subscriptions go into one CompositeDisposable. start, stop and reset control that container, and
 * a non-empty container blocks a second subscription. Videos start only after a 400 ms wait on
 * computationScheduler, but stop at once. Attach events also feed impression tracking and
 * recommended-widget events, while click events open the teaser link and then track the click.
 */
package widgets.teaser.toi

import app.analytics4.TeaserTracker
import androidx.annotation.VisibleForTesting
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import ch.blick.news.news.data.page.Metadata
import contracts.TeaserToiEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiClickEvent as TeaserToiModelEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiPresenter as TeaserToiViewModel
import timber.log.Timber
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.net.target.Link
import app.ui.nav.ItemsSource
import app.ui.nav.WidgetEvent
import app.ui.nav.Marker
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.RecommendedWidgetImpressionEvent
import app.ui.nav.Resettable
import app.ui.nav.WidgetListViewModel
import app.ui.nav.WidgetStateEvent
import teaser2.TeaserToiModel
import java.util.concurrent.TimeUnit

/**
 * Start TOI video after 400 ms of screen been displayed. We want to run video only if after that time TOI is still visible on user screen.
 */
class TeaserToiVideoPresenter(
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val screenViewModelsObservable: Observable<WidgetListViewModel>,
    private val teaserTracker: TeaserTracker,
    private val widgetControllerEventSubject: Subject<Marker>
) : Resettable {

    /**
     * Holds the subscriptions of every pipeline; its size is the guard checked in
     * subscribeToEvents.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    override fun reset() {
        // Clearing must come first, or subscribeToEvents would see live subscriptions, log an
        // error and return without resubscribing.
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Without this guard a second start without stop would double every pipeline, for example
        // scheduling two start timers per item list.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        attachLifecycleEvents(events.ofType(WidgetEvent::class.java), screenViewModelsObservable).addTo(disposables)
        attachRecyclerEvents(events.ofType(AttachEvent::class.java)).addTo(disposables)
        attachTeaserEvents(events.ofType(TeaserToiEvent::class.java)).addTo(disposables)
    }

    /**
     * Read on each call, so navigation and tracking use the metadata current when the event
     * arrives, not when subscribing.
     */
    private val currentMetadata: Metadata get() = metadataProvider.metadata

    private fun openAureusOffer(aureusOfferId: String?, link: Link) =
        navigationController.goToLink(aureusOfferId, link, metadata = currentMetadata)

    private fun trackClickEvent(model: TeaserToiModel) =
        teaserTracker.trackClick(currentMetadata, model)

    private fun trackImpressionEvent(model: TeaserToiModel) =
        teaserTracker.trackImpression(currentMetadata, model)

    /**
     * For a teaser with video this and canStopVideo never both hold; a teaser without video passes
     * neither.
     */
    fun canStartVideo(teaserToiViewModel: TeaserToiViewModel) =
        teaserToiViewModel.hasVideo && !teaserToiViewModel.isVideoPlaying

    fun canStopVideo(teaserToiViewModel: TeaserToiViewModel) =
        teaserToiViewModel.hasVideo && teaserToiViewModel.isVideoPlaying

    /**
     * Errors from the timer or the block are logged, not rethrown; disposing the result cancels a
     * block that has not yet run.
     */
    fun runAfterDelay(delayInMs: Long, block: () -> Unit): Disposable =
        Single.timer(delayInMs, TimeUnit.MILLISECONDS, computationScheduler)
            .subscribe({ block() }, { Timber.e(it) })

    private fun startVideosAfterDelay(teaserToiViewModels: List<TeaserToiViewModel>) =
        runAfterDelay(400) {
            // The filter runs when the timer fires, not when the list arrives, so a teaser that
            // started playing in the meantime is skipped.
            teaserToiViewModels
                .filter(this::canStartVideo)
                .forEach { it.startVideo() }
        }

    private fun stopVideos(teaserToiViewModels: List<TeaserToiViewModel>) =
        teaserToiViewModels
            .filter(this::canStopVideo)
            .forEach { it.stopVideo() }

    fun attachLifecycleEvents(
        events: Observable<WidgetEvent>,
        screenViewModelsObservable: Observable<WidgetListViewModel>,
    ): Disposable {
        val subscriptions = CompositeDisposable()

        // withLatestFrom drops state events that arrive before the screen view model stream has
        // emitted once; after that each one stops the playing TOI videos of the latest screen.
        events.ofType(WidgetStateEvent::class.java).withLatestFrom(
            screenViewModelsObservable
        ) { _, screenViewModels ->
            screenViewModels.widgets
                .mapNotNull { viewModel -> viewModel as? TeaserToiViewModel }
        }.subscribe(::stopVideos, { Timber.e(it) }).addTo(subscriptions)

        // Each ItemsSource emission schedules its own delayed start for the TOI view models in its
        // days list.
        events.ofType(ItemsSource::class.java)
            .map { screenViewModel ->
                screenViewModel.days
                    .mapNotNull { viewModel -> viewModel as? TeaserToiViewModel }
            }
            .subscribe(::startVideosAfterDelay, { Timber.e(it) }).addTo(subscriptions)

        return subscriptions
    }

    fun attachRecyclerEvents(events: Observable<AttachEvent>): Disposable {
        val subscriptions = CompositeDisposable()

        // The unchecked cast is backed by the filter above, which admits only state events whose
        // item is a TOI view model.
        val attachStateEvents = events
            .filter { it is AttachStateChangedEvent<*> && it.item is TeaserToiViewModel }
            .map { it as AttachStateChangedEvent<TeaserToiViewModel> }

        // Stop videos as soon as they get detached; start them only once they stayed attached for 400 ms.
        attachStateEvents
            .filter { it.isAttached.not() }
            .map { it.item }
            .filter(this::canStopVideo)
            .subscribe({ it.stopVideo() }, { Timber.e(it) })
            .addTo(subscriptions)

        // Grouping by item gives each teaser its own debounce timer. If A attaches at 0 ms and B
        // at 100 ms, both emit. If an item attaches at 0, detaches at 200 and reattaches at 300,
        // only the reattach emits, at 700.
        val debouncedAttachEvents = attachStateEvents.groupBy { it.item }
            .flatMap { group ->
                group.debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }

        debouncedAttachEvents
            .filter(this::canStartVideo)
            .subscribe({ it.startVideo() }, { Timber.e(it) })
            .addTo(subscriptions)

        // distinct remembers widget ids for the life of the subscription, so each widget gets at
        // most one impression until reset resubscribes.
        debouncedAttachEvents
            .distinct { it.widgetId }
            .map { it.model }
            .filter { it.track }
            .subscribe(::trackImpressionEvent, { Timber.e(it) })
            .addTo(subscriptions)

        // Each offer id is sent at most once per subscription, wrapped as a single-element list.
        debouncedAttachEvents
            .filter { it.model.aureusOfferId != null }
            .map { it.model.aureusOfferId!! }
            .distinct()
            .map { RecommendedWidgetImpressionEvent(listOf(it)) }
            .subscribe(widgetControllerEventSubject::onNext) { Timber.e(it) }
            .addTo(subscriptions)

        return subscriptions
    }

    /**
     * Navigation happens on every click; the click is tracked only when the model's track flag is
     * set.
     */
    @VisibleForTesting
    fun attachTeaserEvents(events: Observable<TeaserToiEvent>) =
        events.ofType(TeaserToiModelEvent::class.java)
            .map { it.viewModel.model }
            .doOnNext { openAureusOffer(it.aureusOfferId, it.teaserArticleLink.href.toLinkTarget()) }
            .filter { it.track }
            .subscribe(::trackClickEvent) { Timber.e(it) }
}
