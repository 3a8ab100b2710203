/*
 * Turns app events and Piano experience events into article tracking and template calls. subscribe
 * moves both streams onto computationScheduler, and bindSubscriptions splits the app stream by
 * type, handing each slice to a subscribe method or to weldeRexEventDispatcher. Every Disposable
 * that comes back goes into the one shared CompositeDisposable. dispose empties that container,
 * and resubscribe empties it and then binds again, so only one set of handlers is active after
 * either call. Handlers read metadata from metadataProvider when each event is processed, not when
 * they subscribe.
 */
package piano.article

import app.welberex.ArticleContentTabsChangeEvent
import app.extensions.addTo
import app.piano.inline.DalraNixTemplateEvent
import app.ui.extensions.isStandalone
import app.ui.nav.WidgetEvent
import app.ui.nav.MetadataHolder
import app.ui.nav.Credits as NewsEvent
import app.ui.nav.ViewDetachedEvent
import app.ui.nav.ViewRefreshedEvent
import app.ui.nav.WidgetStateEvent
import app.article2.ArticleNavigationBackEvent
import app.article2.ArticlePageFetchedEvent
import app.article2.ArticleShownEvent
import app.article2.ArticleTemplateEvent
import app.article2.ArticleActionSource as ArticleViewModelEvent
import article.share.ArticleShareEvent
import article.share.ShareSource
import app.share.ShareBottomSheetAppClickEvent
import ch.blick.news.news.data.page.Metadata
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import piano.PianoOverlayTemplateEvent
import app.events.AppEvent
import actions2.Action as UiEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.piano.android.composer.model.Event
import piano.tracking.PianoEventTracker
import timber.log.Timber
import tracking5.ArticleTracker
import app.hero.EmbedUrlProvider
import app.widget4.WidgetEvent as InlineWidgetEvent
import io.piano.android.composer.model.events.EventType

class PianoEventSubscriber constructor(
    private val articleTracker: ArticleTracker,
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val path: String,
    private val weldeRexEventDispatcher: PianoEventTracker,
    private val urlProvider: EmbedUrlProvider
) {

    /**
     * clear() disposes everything held here but leaves the container usable, so resubscribe can
     * add new subscriptions to it afterwards.
     */
    private val disposables = CompositeDisposable()

    /**
     * Lazy, so the same observeOn-wrapped stream is built once and reused by every subscribe and
     * resubscribe call.
     */
    private val eventsOnBackgroundThread by lazy { events.observeOn(computationScheduler) }

    /**
     * A getter, not a stored value: each access asks the holder again, so filters and tracking
     * calls see the metadata as it is when the event arrives.
     */
    private val metadata: Metadata? get() = metadataProvider.metadata

    /**
     * Adds to disposables without clearing first. Calling it twice with no clear in between leaves
     * two handlers for every event type, which is why resubscribe clears before it calls this.
     */
    private fun bindSubscriptions(
        events: Observable<AppEvent>,
        pianoExperienceEvents: Observable<Event<EventType>>
    ) {
        weldeRexEventDispatcher.subscribeToPianoExperienceEvents(pianoExperienceEvents)
            .addTo(disposables)
        weldeRexEventDispatcher.subscribeToPianoOverlayEvents(
            events.ofType(PianoOverlayTemplateEvent::class.java)
        ).addTo(disposables)
        subscribeArticleEvents(events.ofType(ArticleViewModelEvent::class.java))
            .addTo(disposables)
        subscribeLifecycleEvents(events.ofType(WidgetEvent::class.java))
            .addTo(disposables)
        subscribeNewsEvents(events.ofType(NewsEvent::class.java))
            .addTo(disposables)
        subscribeUiEvents(events.ofType(UiEvent::class.java))
            .addTo(disposables)
        subscribeWidgetEvents(events.ofType(InlineWidgetEvent::class.java))
            .addTo(disposables)
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    private fun sendTracking(
        isGifted: Boolean,
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource
    ) = sendTrackingImpl(
        isGifted = isGifted,
        isRefresh = false,
        keepAliveDataSource = keepAliveDataSource
    )

    private fun sendRefreshTracking(
        isGifted: Boolean,
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource
    ) = sendTrackingImpl(
        isGifted = isGifted,
        isRefresh = true,
        keepAliveDataSource = keepAliveDataSource
    )

    /**
     * If metadata is null, the id and path fall back to orEmpty() and metadata itself is passed as
     * null. The three reads happen in sequence, so each one sees the holder's value at that
     * moment.
     */
    private fun sendTrackingImpl(
        isGifted: Boolean,
        isRefresh: Boolean,
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource
    ) {
        articleTracker.trackArticleOpened(
            articleId = metadata?.id.orEmpty(),
            articleUrl = urlProvider.buildPageUrl(metadata?.path.orEmpty()),
            isGifted = isGifted,
            isPullToRefresh = isRefresh,
            keepAliveDataSource = keepAliveDataSource,
            metadata = metadata,
            path = path
        )
    }

    /**
     * Only the Piano stream is wrapped here, because the app stream already comes wrapped from
     * eventsOnBackgroundThread.
     */
    fun subscribe(pianoExperienceEvents: Observable<Event<EventType>>) {
        bindSubscriptions(eventsOnBackgroundThread, pianoExperienceEvents.observeOn(computationScheduler))
    }

    fun dispose() = clearDisposables()

    /**
     * Clearing first disposes the earlier handlers, so events are not tracked twice.
     */
    fun resubscribe(pianoExperienceEvents: Observable<Event<EventType>>) {
        clearDisposables()
        bindSubscriptions(eventsOnBackgroundThread, pianoExperienceEvents.observeOn(computationScheduler))
    }

    /**
     * Groups its handlers in a local composite so bindSubscriptions can add them as one Disposable
     * and clear them together.
     */
    fun subscribeArticleEvents(events: Observable<ArticleViewModelEvent>): Disposable {
        val subscriptions = CompositeDisposable()

        // A back navigation counts as an article opening only when screenResult is non-null and
        // isStandalone() returns true. A null screenResult fails the == true check.
        events
            .ofType(ArticleNavigationBackEvent::class.java)
            .filter { it.screenResult?.isStandalone() == true }
            .subscribe(
                { sendTracking(it.articlePage.isGifted, it.keepAliveDataSource) },
                Timber::e
            )
            .addTo(subscriptions)

        // The first fetched page is tracked as an opening, every later one as a refresh
        events.ofType(ArticlePageFetchedEvent::class.java)
            .apply {
                // firstElement and skip(1) each subscribe separately to the same typed stream.
                // With fetches A, B and C, firstElement takes A and then completes, while skip(1)
                // passes on B and C.
                firstElement()
                    .subscribe(
                        { sendTracking(it.articlePage.isGifted, it.keepAliveDataSource) },
                        Timber::e
                    )
                    .addTo(subscriptions)

                // Every fetch after the first is tracked as a refresh. The previous view's keep-alive
                // tracking is stopped first, before the refresh is recorded.
                skip(1)
                    .doOnNext { articleTracker.stopKeepAlive() }
                    .subscribe(
                        { sendRefreshTracking(it.articlePage.isGifted, it.keepAliveDataSource) },
                        Timber::e
                    )
                    .addTo(subscriptions)
            }

        // Shown events that arrive while metadata is still null are dropped, not held back until
        // metadata appears.
        events
            .ofType(ArticleShownEvent::class.java)
            .filter { metadata != null }
            .subscribe(
                { sendTracking(it.articlePage.isGifted, it.keepAliveDataSource) },
                Timber::e
            )
            .addTo(subscriptions)

        // Only the first template event reaches showTemplate. Later ones are ignored until
        // resubscribe builds a fresh subscription.
        events
            .ofType(ArticleTemplateEvent::class.java)
            .firstElement()
            .map { it.event }
            .subscribe(
                weldeRexEventDispatcher::showTemplate,
                Timber::e
            )
            .addTo(subscriptions)

         return subscriptions
    }

    fun subscribeLifecycleEvents(events: Observable<WidgetEvent>): Disposable {
        val subscriptions = CompositeDisposable()

        // Any WidgetStateEvent stops keep-alive, whatever its payload.
        events
            .ofType(WidgetStateEvent::class.java)
            .subscribe(
                { articleTracker.stopKeepAlive() },
                Timber::e
            )
            .addTo(subscriptions)

        // Detaching pauses keep-alive instead of stopping it, so ViewRefreshedEvent can resume it
        // later.
        events
            .ofType(ViewDetachedEvent::class.java)
            .subscribe(
                { articleTracker.pauseKeepAlive() },
                Timber::e
            )
            .addTo(subscriptions)

        // Keep-alive resumes only when metadata is present.
        events
            .ofType(ViewRefreshedEvent::class.java)
            .filter { metadata != null }
            .subscribe(
                { articleTracker.resumeKeepAlive() },
                Timber::e
            )
            .addTo(subscriptions)

        return subscriptions
    }

    /**
     * A single subscription, so the Disposable from subscribe is returned directly. The tab click
     * is tracked even when metadata is null.
     */
    fun subscribeNewsEvents(events: Observable<NewsEvent>) =
        events
            .ofType(ArticleContentTabsChangeEvent::class.java)
            .subscribe(
                { articleTracker.trackTabClick(metadata, it.tabTitle) },
                Timber::e
            )

    /**
     * The filter checks the type of dialogEvent before map casts it, so the cast cannot fail.
     * Shares from any source other than ARTICLE_SHARING are not tracked.
     */
    fun subscribeUiEvents(events: Observable<UiEvent>) =
        events.ofType(ArticleShareEvent::class.java)
            .filter { it.dialogEvent is ShareBottomSheetAppClickEvent && it.source == ShareSource.ARTICLE_SHARING }
            .map { it.dialogEvent as ShareBottomSheetAppClickEvent }
            .subscribe(
                { articleTracker.trackApplication(it.applicationName, metadata) },
                Timber::e
            )

    /**
     * Wraps the dispatcher's Disposable in a composite, so this method's return value works like
     * those of the other subscribe methods.
     */
    fun subscribeWidgetEvents(events: Observable<InlineWidgetEvent>): Disposable {
        val subscriptions = CompositeDisposable()
        weldeRexEventDispatcher.subscribeToDalraNixEvents(
            events.ofType(DalraNixTemplateEvent::class.java)
        ).addTo(subscriptions)
        return subscriptions
    }
}
