/*
 * Turns the shared app event stream into analytics calls and page navigation for TeltaRoStudio
 * items. Subscribing splits the stream by type: payload events are tracked as clicks and, when the
 * model has a click tracking URL, opened as a link, while attach-state events for
 * TeltaRoStudioViewModel items are tracked as impressions. Both subscriptions share one
 * CompositeDisposable, whose size decides whether subscribing may proceed. Tracking and navigation
 * read the holder's metadata at each call.
 */
package ads.telrovex

import app.analytics4.ContextualTracker
import app.events.AppEvent
import telrovex.TeltaRoStudioEvent
import hero.block.TeltaRoStudioEventPayload
import app.di.koin.injectLazy
import app.extensions.addTo
import app.extensions.toLinkTarget
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.net.target.Link
import app.teltaro.TeltaRoStudioModel
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import timber.log.Timber
import telrovex.TeltaRoStudioViewModel
import java.util.concurrent.TimeUnit

/**
 * Does nothing until start(); stop() ends tracking and navigation until the next start(), while
 * reset() drops and recreates the subscriptions.
 */
class TeltaRoStudioPresenter(
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val trackerLazy = injectLazy(ContextualTracker::class.java)
    private val tracker get() = trackerLazy.value
    private val metadata get() = metadataProvider.metadata
    private val subscriptions = CompositeDisposable()

    private fun trackClickEvent(model: TeltaRoStudioModel) {
        tracker.trackContextualClick(metadata, model)
    }

    private fun trackImpressionEvent(model: TeltaRoStudioModel) {
        tracker.trackContextualImpression(metadata, model)
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata
        )
    }

    private fun subscribeToEvents() {
        // Guards against a second start() without stop(), which would double every click,
        // impression and navigation.
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        observeTeltaRoStudioEvents(events.ofType(TeltaRoStudioEvent::class.java))
            .addTo(subscriptions)
        // Impressions are grouped per view model and debounced 400 ms each, so only a state held
        // that long counts: attach, detach after 200 ms, attach again yields one impression.
        // distinct on widgetId then tracks each widget at most once per subscription.
        observeRecyclerViewImpressions(events.ofType(AttachEvent::class.java))
            .addTo(subscriptions)
    }

    // <editor-fold desc="Reactive">

    fun observeRecyclerViewImpressions(events: Observable<AttachEvent>) =
        events
            .filter { it is AttachStateChangedEvent<*> && it.item is TeltaRoStudioViewModel }
            .map { it as AttachStateChangedEvent<TeltaRoStudioViewModel> }
            .groupBy { it.item }
            .flatMap { perModelEvents ->
                perModelEvents
                    .debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map  { it.item }
            }
            .distinct { it.widgetId }
            .map { it.model }
            .subscribe(
                { trackImpressionEvent(it) },
                { Timber.e(it) }
            )

    /**
     * The click is tracked before the URL filter, so every payload counts as a click even when
     * nothing is opened. An error is only logged and ends this stream until reset() or stop() then
     * start().
     */
    fun observeTeltaRoStudioEvents(events: Observable<TeltaRoStudioEvent>) =
        events
            .ofType(TeltaRoStudioEventPayload::class.java)
            .map { it.item.model }
            .doOnNext { trackClickEvent(it) }
            .filter { !it.clickTrackingUrl.isNullOrBlank() }
            .map { it.clickTrackingUrl!!.toLinkTarget() }
            .subscribe(
                { goToLink(it) },
                { Timber.e(it) }
            )

    // </editor-fold>

    // <editor-fold desc="Resettable">

    override fun start() = subscribeToEvents()
    /**
     * clear() disposes but keeps the container reusable, leaving size zero so a later start()
     * passes the guard.
     */
    override fun stop() = subscriptions.clear()

    override fun reset() {
        // Clearing first lets the size guard in subscribeToEvents pass.
        subscriptions.clear()
        subscribeToEvents()
    }

    // </editor-fold>

}
