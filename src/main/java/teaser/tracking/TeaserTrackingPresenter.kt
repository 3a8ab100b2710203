/*
 * Turns the shared app event stream into navigation and analytics for teaser list items. Click
 * events open the teaser's link and record a click when the model asks for tracking. Attach events
 * are debounced per item, so only items that stay attached count as shown. Each widget id is then
 * tracked as an impression at most once, and each offer id is reported once to the widget
 * controller subject. Metadata is read fresh from the holder on every navigation or tracking call.
 */
package teaser.tracking

import androidx.annotation.VisibleForTesting
import app.analytics4.TeaserTracker
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import app.events.AppEvent
import app.event.TeaserListItemClickEvent as ItemClickEvent
import app.event.TeaserListItemEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.net.target.Link
import app.teaser.list.TeaserListItemPresenter
import app.ui.nav.Marker
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.RecommendedWidgetImpressionEvent
import app.ui.nav.Resettable
import ch.blick.news.news.data.page.Metadata
import teaser4.TeaserListItemModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Tracks user clicks/impressions on teaser list items.
 */
class TeaserTrackingPresenter(
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val teaserTracker: TeaserTracker,
    private val widgetControllerEventSubject: Subject<Marker>
) : Resettable {

    /**
     * Holds both top-level subscriptions. While it is non-empty, subscribeEvents refuses to
     * subscribe again.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeEvents()
    }

    /**
     * Clearing empties the container, so a later start passes the size check and subscribes anew.
     */
    override fun stop() {
        disposables.clear()
    }

    override fun reset() {
        // Subscriptions are cleared without disposing the container, so it can still take new
        // ones.
        disposables.clear()
        // New subscriptions start with empty distinct sets, so after a reset, impressions and
        // offer ids seen before can be reported again.
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Without this guard, calling start twice would duplicate every navigation and tracking
        // call.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        val attachEvents = events.ofType(AttachEvent::class.java)
        subscribeAttachEvents(attachEvents).addTo(disposables)

        val teaserEvents = events.ofType(TeaserListItemEvent::class.java)
        subscribeClickEvents(teaserEvents).addTo(disposables)
    }

    private fun getMetadata(): Metadata = metadataProvider.metadata

    private fun openOfferLink(aureusOfferId: String?, link: Link) {
        navigationController.goToLink(aureusOfferId, link, metadata = getMetadata())
    }

    private fun trackClickEvent(model: TeaserListItemModel) {
        teaserTracker.trackClick(
            currentMetadata = getMetadata(),
            model = model
        )
    }

    private fun trackImpressionEvent(model: TeaserListItemModel) {
        teaserTracker.trackImpression(
            currentMetadata = getMetadata(),
            model = model
        )
    }

    @VisibleForTesting
    fun subscribeClickEvents(events: Observable<TeaserListItemEvent>): Disposable {
        // Navigation runs for every click before the track filter, so untracked teasers still
        // open. Only a track value of exactly true is recorded, and null counts as false.
        return events
            .ofType(ItemClickEvent::class.java)
            .map { it.model }
            .doOnNext { model ->
                openOfferLink(
                    aureusOfferId = model.aureusOfferId,
                    link = model.teaserArticleLink.href.toLinkTarget()
                )
            }
            .filter { it.track == true }
            .subscribe(
                { trackClickEvent(it) },
                { Timber.e(it) }
            )
    }

    /**
     * Debouncing by item means only a state held for 400 ms counts. An attach at 0 ms followed by
     * a detach at 100 ms emits nothing, while an attach held past 400 ms emits the presenter once.
     */
    fun subscribeAttachEvents(events: Observable<AttachEvent>): Disposable {
        val attachDisposables = CompositeDisposable()

        // debounce attach state changes per item
        val scheduler = computationScheduler
        // This chain is cold, so each of the two subscriptions below builds its own groupBy and
        // debounce pipeline over the events.
        val attachEvents = events
            .filter { it is AttachStateChangedEvent<*> && it.item is TeaserListItemPresenter }
            .map { it as AttachStateChangedEvent<TeaserListItemPresenter> }
            .groupBy { it.item }
            .flatMap { group ->
                group
                    .debounce(400, TimeUnit.MILLISECONDS, scheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }

        // track impressions
        attachEvents
            .distinct { it.widgetId }
            .map { it.model }
            .filter { it.track == true }
            .subscribe(
                { trackImpressionEvent(it) },
                { Timber.e(it) }
            )
            .addTo(attachDisposables)

        // report shown offer IDs to the widget controller
        attachEvents
            .filter { it.model.aureusOfferId != null }
            .map { it.model.aureusOfferId!! }
            .distinct()
            .map { RecommendedWidgetImpressionEvent(listOf(it)) }
            .subscribe(
                { widgetControllerEventSubject.onNext(it) },
                { Timber.e(it) }
            )
            .addTo(attachDisposables)

        // Returning the composite lets the caller dispose both the impression and offer
        // subscriptions as one Disposable.
        return attachDisposables
    }

}
