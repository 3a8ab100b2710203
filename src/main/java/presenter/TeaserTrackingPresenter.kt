/*
 * Turns a shared app event stream into teaser navigation and analytics calls. Attach events from
 * list items become impression tracking, and teaser click events open the linked offer and send
 * click tracking. start and reset build both groups of subscriptions into one composite, and stop
 * clears it. Every tracking call reads the current metadata from the holder when it fires. TOP and
 * BOTTOM recommendation blocks get their own tracker calls, and playlist sections use the playlist
 * tracker on click and are left out of impressions.
 */
package presenter

import app.analytics4.PlaylistTracker
import app.analytics4.TeaserTracker
import androidx.annotation.VisibleForTesting
import app.events.AppEvent
import app.content.Section as ArticleLeadBlock
import app.content.RecommendationBlock
import ch.blick.news.news.data.page.Metadata
import app.ui.nav.Marker
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.RecommendedWidgetImpressionEvent
import app.ui.nav.Resettable
import app.extensions.addTo
import app.extensions.toLinkTarget
import java.util.concurrent.TimeUnit
import app.net.target.Link
import tracking5.SolvaVoTracker
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import app.widget.brivelix.DaltaTixTeaserWidget
import app.widget.brivelix.TeaserStandardEvent
import teaserevents.TeaserStandardHorizontalEvent
import teaser5.TeaserStandardHorizontalModel

class TeaserTrackingPresenter(
    private val computationScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val events: io.reactivex.rxjava3.core.Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val teaserTracker: TeaserTracker,
    private val widgetControllerEventSubject: io.reactivex.rxjava3.subjects.Subject<Marker>
) : Resettable {

    /**
     * Resolved from Koin through a lazy delegate, so the lookup happens on first use, not when the
     * presenter is constructed.
     */
    private val tracker: SolvaVoTracker by org.koin.java.KoinJavaComponent.inject(SolvaVoTracker::class.java)
    /**
     * Holds the two composites returned by bindRecyclerEvents and bindTeaserEvents; its size is
     * the guard that subscribeRecommendationEvents checks.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private val playlistTracker: PlaylistTracker by org.koin.java.KoinJavaComponent.inject(PlaylistTracker::class.java)

    override fun start() {
        subscribeRecommendationEvents()
    }

    @Suppress("UNCHECKED_CAST")
    @VisibleForTesting
    fun bindRecyclerEvents(events: io.reactivex.rxjava3.core.Observable<AttachEvent>): io.reactivex.rxjava3.disposables.Disposable {
        // A local composite, separate from the field, so the caller can dispose all four chains
        // below through the one returned Disposable.
        val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
        // Per item, only the last attach state within the debounce window counts
        val attachEvents = events
            .filter { it is AttachStateChangedEvent<*> && it.item is DaltaTixTeaserWidget }
            .map { it as AttachStateChangedEvent<DaltaTixTeaserWidget> }
            .groupBy { it.item }
            .flatMap { group ->
                group.debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }
        // attachEvents is a plain chain, so each of the four subscriptions below subscribes to the
        // source on its own and runs its own grouping and debounce. Example: attach at 0 ms and
        // detach at 100 ms emit only the detach at 500 ms, which the isAttached filter then drops.
        attachEvents
            .distinct { it.widgetId }
            .map { it.model }
            .filter { it.block !is ArticleLeadBlock.PlaylistSection }
            .filter { it.track }
            .subscribe(::trackImpressionEvent, timber.log.Timber::e)
            .addTo(disposables)
        // Each offer id is sent once, wrapped in a one-element list.
        attachEvents
            .filter { it.model.aureusOfferId != null }
            .map { it.model.aureusOfferId!! }
            .distinct()
            .map { RecommendedWidgetImpressionEvent(listOf(it)) }
            .subscribe(widgetControllerEventSubject::onNext, timber.log.Timber::e)
            .addTo(disposables)
        // firstElement ends this chain after the first attached BOTTOM block, so the bottom
        // impression is sent once per subscription.
        attachEvents
            .filter {
                val block = it.model.block
                block is RecommendationBlock.Block && block.type == RecommendationBlock.RecommendationType.BOTTOM
            }
            .firstElement()
            .subscribe({
                sendSeeMoreEvent()
            }, timber.log.Timber::e)
            .addTo(disposables)
        // Same as above for TOP blocks; the handler sends the top impression.
        attachEvents
            .filter {
                val block = it.model.block
                block is RecommendationBlock.Block && block.type == RecommendationBlock.RecommendationType.TOP
            }
            .firstElement()
            .subscribe({
                sendTopClickEvent()
            }, timber.log.Timber::e)
            .addTo(disposables)
        return disposables
    }

    @VisibleForTesting
    fun bindTeaserEvents(
        events: io.reactivex.rxjava3.core.Observable<TeaserStandardHorizontalEvent>
    ): io.reactivex.rxjava3.disposables.Disposable {
        val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
        val clickEvents = events.ofType(TeaserStandardEvent::class.java)
        // Every click opens the offer, whatever the track flag is.
        clickEvents
            .map { it.content.model }
            .subscribe({
                openOffer(it.aureusOfferId, it.teaserArticleLink.href.toLinkTarget())
            }, timber.log.Timber::e)
            .addTo(disposables)
        // Clicks with track set to false skip both subscriptions below; playlist and non-playlist
        // teasers are routed to different trackers.
        val clickEventsForTracking = clickEvents
            .map { it.content.model }
            .filter { it.track }
        clickEventsForTracking
            .filter { it.block !is ArticleLeadBlock.PlaylistSection }
            .subscribe(::trackClickEvent, timber.log.Timber::e)
            .addTo(disposables)
        clickEventsForTracking
            .filter { it.block is ArticleLeadBlock.PlaylistSection }
            .subscribe({
                // The cast relies on the filter just above.
                sendPlaylistClickEvent((it.block as ArticleLeadBlock.PlaylistSection).title)
            }, timber.log.Timber::e)
            .addTo(disposables)
        // Recommendation click tracking does not check the track flag, so a tracked recommendation
        // teaser also gets the generic click tracking.
        clickEvents
            .map { it.content.model }
            .filter {
                val block = it.block
                block is RecommendationBlock.Block && block.type == RecommendationBlock.RecommendationType.BOTTOM
            }
            .map { it.teaserArticleLink.href }
            .subscribe(::trackRecommendationsBottomClickEvent, timber.log.Timber::e)
            .addTo(disposables)
        clickEvents
            .map { it.content.model }
            .filter {
                val block = it.block
                block is RecommendationBlock.Block && block.type == RecommendationBlock.RecommendationType.TOP
            }
            .map { it.teaserArticleLink.href }
            .subscribe(::trackRecommendationsTopClickEvent, timber.log.Timber::e)
            .addTo(disposables)
        return disposables
    }

    /**
     * clear keeps the composite usable, so a later start finds size zero and subscribes again.
     */
    override fun stop() {
        disposables.clear()
    }

    /**
     * Resubscribing restarts the distinct and firstElement state, so impressions and the TOP and
     * BOTTOM events can fire again.
     */
    override fun reset() {
        disposables.clear()
        subscribeRecommendationEvents()
    }

    private fun subscribeRecommendationEvents() {
        // Prevents a second set of subscriptions when start is called while one is active, which
        // would double every navigation and tracking call.
        if (disposables.size() > 0) {
            timber.log.Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        bindRecyclerEvents(events.ofType(AttachEvent::class.java)).addTo(disposables)
        bindTeaserEvents(events.ofType(TeaserStandardHorizontalEvent::class.java)).addTo(disposables)
    }

    /**
     * Read on each call so that events use the metadata current when they fire.
     */
    private fun metadata(): Metadata {
        return metadataProvider.metadata
    }

    /**
     * The offer id may be null; the link comes from the teaser's href.
     */
    private fun openOffer(aureusOfferId: String?, link: Link) {
        navigationController.goToLink(
            aureusOfferId = aureusOfferId,
            link = link,
            metadata = metadata()
        )
    }

    private fun trackClickEvent(model: TeaserStandardHorizontalModel) {
        teaserTracker.trackClick(metadata(), model)
    }

    private fun trackImpressionEvent(model: TeaserStandardHorizontalModel) {
        teaserTracker.trackImpression(metadata(), model)
    }

    private fun trackRecommendationsBottomClickEvent(link: String) {
        tracker.trackBottomClick(link, metadata())
    }

    private fun sendSeeMoreEvent() {
        tracker.trackBottomImpression(metadata())
    }

    private fun trackRecommendationsTopClickEvent(link: String) {
        tracker.trackTopClick(link, metadata())
    }

    private fun sendTopClickEvent() {
        tracker.trackTopImpression(metadata())
    }

    private fun sendPlaylistClickEvent(playlistTitle: String?) {
        playlistTracker.trackPlaylistClick(metadata(), playlistTitle)
    }
}
