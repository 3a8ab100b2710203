/*
 * Reports clicks and impressions for teaser video items by listening to a shared app event stream.
 * A click opens the teaser's link and, if the model is marked for tracking, records a click.
 * Attach events are settled per item; each attached widget then records one impression and sends
 * each offer id once to the widget controller subject. start() and reset() build both
 * subscriptions into one composite, and stop() clears it.
 */
package news.teaser.toivideo

import app.extensions.addTo
import app.extensions.toLinkTarget
import ch.blick.news.news.data.page.Metadata
import timber.log.Timber
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import app.teaser2.TeaserToiVideoModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import teaser3.TeaserClickEvent as TeaserToiVideoClickEvent
import teaser3.TeaserWidget as TeaserToiVideoEvent
import teaser3.TeaserViewModel
import java.util.concurrent.TimeUnit
import app.ui.nav.Marker
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.RecommendedWidgetImpressionEvent
import app.ui.nav.Resettable
import app.events.AppEvent
import app.analytics4.TeaserTracker

class TeaserToiVideoTracker(
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val teaserTracker: TeaserTracker,
    private val widgetControllerEventSubject: Subject<Marker>
) : Resettable {
    /**
     * Holds two entries once subscribed: the click subscription and the composite returned by
     * subscribeAttachEvents.
     */
    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        subscriptions.clear()
    }

    /**
     * Because the subscriptions are rebuilt, the distinct filters start empty, so widgets and
     * offer ids seen before reset can be reported again.
     */
    override fun reset() {
        subscriptions.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // The guard keeps start() from adding duplicate subscriptions. After stop() clears the
        // composite, size() is 0 and it stays usable, so start() or reset() can subscribe again.
        if (subscriptions.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        val attachEvents = events.ofType(AttachEvent::class.java)
        subscribeAttachEvents(attachEvents).addTo(subscriptions)

        val widgetEvents = events.ofType(TeaserToiVideoEvent::class.java)
        subscribeImpressions(widgetEvents).addTo(subscriptions)
    }

    /**
     * Read at the time of each event, so tracking and navigation use whatever metadata the holder
     * has then.
     */
    private fun getMetadata(): Metadata = metadataProvider.metadata

    private fun navigateToLink(aureusOfferId: String?, link: Link) {
        navigationController.goToLink(aureusOfferId, link, metadata = getMetadata())
    }

    private fun trackClickEvent(model: TeaserToiVideoModel) {
        teaserTracker.trackClick(getMetadata(), model)
    }

    private fun trackImpressionEvent(model: TeaserToiVideoModel) {
        teaserTracker.trackImpression(getMetadata(), model)
    }

    /**
     * Navigation runs before the track filter, so a teaser with track false still opens its link
     * but records no click. An error ends this subscription and is only logged.
     */
    fun subscribeImpressions(events: Observable<TeaserToiVideoEvent>) = events
        .ofType(TeaserToiVideoClickEvent::class.java)
        .map { it.viewModel.model }
        .doOnNext { navigateToLink(it.aureusOfferId, it.teaserArticleLink.href.toLinkTarget()) }
        .filter { it.track }
        .subscribe({ trackClickEvent(it) }, Timber::e)

    /**
     * attachEvents is subscribed twice below, so the grouping and debounce run separately for each
     * subscription.
     */
    fun subscribeAttachEvents(events: Observable<AttachEvent>): CompositeDisposable {
        val disposables = CompositeDisposable()
        // Debounce attach state changes per item so only settled, attached items pass
        val attachEvents = events
            .filter { it is AttachStateChangedEvent<*> && it.item is TeaserViewModel }
            .map { it as AttachStateChangedEvent<TeaserViewModel> }
            .groupBy { it.item }
            .flatMap {
                // An item attached at 0 ms, detached at 200 ms and attached again at 300 ms emits
                // once, at 700 ms, as attached. An item attached and then detached within 400 ms
                // emits only the detach, which the filter drops.
                it.debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }

        // distinct remembers every widget id for the life of the subscription, so each widget
        // records one impression until stop() or reset().
        attachEvents
            .distinct { it.widgetId }
            .map { it.model }
            .filter { it.track }
            .subscribe({ trackImpressionEvent(it) }, Timber::e)
            .addTo(disposables)

        // Items without an offer id are dropped first, so the non-null assertion holds. Each offer
        // id is sent once, wrapped in a single-element list.
        attachEvents
            .filter { it.model.aureusOfferId != null }
            .map { it.model.aureusOfferId!! }
            .distinct()
            .map { RecommendedWidgetImpressionEvent(listOf(it)) }
            .subscribe({ widgetControllerEventSubject.onNext(it) }, Timber::e)
            .addTo(disposables)

        return disposables
    }
}
