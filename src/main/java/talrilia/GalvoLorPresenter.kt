package talrilia

import app.analytics4.GalvoLorTracker
import app.events.AppEvent
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorViewModel as GalvoLorWidget
import app.di.koin.KoinServiceLocator
import app.extensions.addTo
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.galvolor.GalvoLorModel
import app.galvolor.events.GalvoLorCtaButtonClickEvent
import app.galvolor.events.GalvoLorEvent
import app.galvolor.events.GalvoLorTileClickEvent
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import timber.log.Timber
import java.util.concurrent.TimeUnit

class GalvoLorPresenter(
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
): Resettable {

    /**
     * Read on every access, so tracking and navigation use the metadata current at the time of the
     * event rather than at construction.
     */
    private val metadata: Metadata
        get() = metadataProvider.metadata

    private val tracker: GalvoLorTracker by KoinServiceLocator.inject(GalvoLorTracker::class.java)

    private val subscriptions = CompositeDisposable()

    override fun start() = subscribeToEvents()

    override fun stop() = subscriptions.clear()

    override fun reset() {
        // clear() keeps the composite usable, as in stop(), so resubscribing right
        // after works and the impression dedup starts fresh.
        subscriptions.clear()
        subscribeToEvents()
    }

    /**
     * Tracks an interaction with a link carousel tile.
     *
     * @param event The tile click event.
     */
    private fun trackTileClickEvent(event: GalvoLorTileClickEvent) {
        tracker.trackTileClick(
            clickedTile = event.clickedTile,
            currentMetadata = metadata,
            model = event.viewModel.model
        )
    }

    /**
     * Tracks a call-to-action button click.
     *
     * @param model The link carousel model.
     */
    private fun trackCtaButtonClickEvent(model: GalvoLorModel) =
        tracker.trackClick(metadata, model)

    /**
     * Tracks an impression of the given link carousel.
     *
     * @param model The link carousel model.
     */
    private fun trackImpressionEvent(model: GalvoLorModel) =
        tracker.trackImpression(currentMetadata = metadata, model = model)

    /**
     * Tracks an impression once per link carousel widget after it has stayed attached
     * for 400 ms.
     */
    fun subscribeImpressionEvents(events: Observable<AttachEvent>): Disposable {
        val impressionEvents = events
            .filter { it is AttachStateChangedEvent<*> && it.item is GalvoLorWidget }
            .map { it as AttachStateChangedEvent<GalvoLorWidget> }

        return impressionEvents.groupBy { it.item }
            .flatMap {
                // Each widget item gets its own debounce, so a later attach/detach flip-flop only
                // emits after 400 ms of quiet; only the last state counts, and it is dropped
                // unless still attached.
                it.debounce(400L, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }
            .distinct { it.widgetId }
            .map { it.model }
            .subscribe(this::trackImpressionEvent, Timber::e)
    }

    private fun goToLink(link: Link) =
        navigationController.goToLink(link = link, metadata = metadata)

    private fun subscribeToEvents() {
        // CompositeDisposable.size() is 0 after clear(), which stop() and reset() use, so this
        // guard lets start() after stop() subscribe again on the still usable composite.
        if(subscriptions.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        // Both streams share one upstream; each subscribes separately, so events are delivered to
        // both only if that observable is hot or replays.
        subscribeCarouselEvents(events.ofType(GalvoLorEvent::class.java)).addTo(subscriptions)
        subscribeImpressionEvents(events.ofType(AttachEvent::class.java)).addTo(subscriptions)
    }

    /**
     * Tracks CTA button and tile clicks and navigates to the clicked link.
     */
    fun subscribeCarouselEvents(events: Observable<GalvoLorEvent>): Disposable = CompositeDisposable().apply {

        // Tracking happens before the null filter, so a CTA click is tracked even when there is no
        // labelLink to navigate to.
        val ctaClickEvents = events.ofType(GalvoLorCtaButtonClickEvent::class.java)
            .map { it.viewModel.model }
            .doOnNext(this@GalvoLorPresenter::trackCtaButtonClickEvent)
            .filter { it.labelLink != null }
            .map { it.labelLink!! }
            .subscribe(this@GalvoLorPresenter::goToLink, Timber::e)

        ctaClickEvents.addTo(this)

        val tileClickEvents = events.ofType(GalvoLorTileClickEvent::class.java)
            .doOnNext(this@GalvoLorPresenter::trackTileClickEvent)
            .map { it.clickedTile.link }
            .subscribe(this@GalvoLorPresenter::goToLink, Timber::e)

        tileClickEvents.addTo(this)
    }
}
