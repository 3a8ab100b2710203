/*
 * Records sponsor impressions and clicks for widgets, and opens the sponsor link when a widget is
 * clicked. start subscribes two pipelines to the shared app event stream, stop disposes them, and
 * reset rebuilds them. Attach events become impressions, counted once per widget after its attach
 * state settles. Click events are tracked first and then navigated. Both steps read the current
 * page metadata at the moment they fire.
 */
package sponsor

import app.analytics4.TableSponsoringTracker
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import app.di.koin.KoinServiceLocator
import app.events.AppEvent
import app.extensions.addTo
import app.net.target.Link
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.widget.welritor.WelriTorClickEvent
import app.widget.welritor.WelriTorEvent
import app.widget.welritor.WelriTorWidgetPresenter
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SponsorTracker(
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
) : Resettable {

    /**
     * Holds both pipeline subscriptions, and its size is what subscribeToEvents checks before it
     * subscribes.
     */
    private val disposables = CompositeDisposable()

    private val tracker: TableSponsoringTracker by KoinServiceLocator.inject(TableSponsoringTracker::class.java)

    /**
     * Read anew on each access, so tracking and navigation use the metadata the holder has at that
     * time.
     */
    private val metadata: Metadata
        get() = metadataProvider.metadata

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    /**
     * Clearing first empties the composite, which lets the guard in subscribeToEvents pass and
     * restarts the per-widget distinct set.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Guards against a second start without stop, which would otherwise track each event
        // twice.
        if (0 < disposables.size()) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeImpressions(events.ofType(AttachEvent::class.java))
            .addTo(disposables)

        subscribeClicks(events.ofType(WelriTorEvent::class.java))
            .addTo(disposables)
    }

    /**
     * Events are grouped per presenter and debounced for 400 ms. If a widget attaches, detaches at
     * 200 ms and reattaches at 300 ms, one attached event comes out at 700 ms. distinct on
     * widgetId then counts that widget at most once per subscription.
     */
    fun subscribeImpressions(events: Observable<AttachEvent>): Disposable {
        return events
            .filter { it is AttachStateChangedEvent<*> && it.item is WelriTorWidgetPresenter }
            .map { it as AttachStateChangedEvent<WelriTorWidgetPresenter> }
            .groupBy { it.item }
            .flatMap { group ->
                // Wait until the attach state of a widget settles before counting it
                group
                    .debounce(400L, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }
            .distinct { it.widgetId }
            .filter { it.model.sponsor?.link != null }
            .map { it.model.sponsor!!.link!! }
            .subscribe(
                { trackSponsorImpressionEvent(it) },
                { Timber.e(it) },
            )
    }

    /**
     * doOnNext runs before the subscriber, so each click is tracked before navigation starts.
     */
    fun subscribeClicks(events: Observable<WelriTorEvent>): Disposable {
        return events
            .ofType(WelriTorClickEvent::class.java)
            .filter { it.widget.model.sponsor?.link != null }
            .map { it.widget.model.sponsor!!.link!! }
            .doOnNext { trackSponsorClickEvent(it) }
            .subscribe(
                { goToLink(it) },
                { Timber.e(it) },
            )
    }

    private fun trackSponsorClickEvent(link: Link) {
        tracker.trackClick(link, metadata)
    }

    private fun trackSponsorImpressionEvent(link: Link) {
        tracker.trackImpression(link, metadata)
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata,
        )
    }
}
