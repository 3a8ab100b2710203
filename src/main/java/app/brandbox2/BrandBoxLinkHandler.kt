/*
 * Turns brand box events from an app-wide event stream into page navigation, and logs an inline
 * article click for article links. start and reset both go through subscribeToEvents, which binds
 * only while no subscription is held. stop and reset clear the shared disposables first, so a
 * later start can bind again. Each navigation and each tracking call reads the holder's current
 * metadata at the time of the click.
 */
package app.brandbox2

import app.analytics4.InlineArticleClickTracker
import app.extensions.addTo
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import brandbox.BrandBoxEvent
import brandbox.BrandBoxButtonClickEvent
import brandbox.BrandBoxLinkClickEvent
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Receives brand box links and navigates to them. Clicks on path links are also tracked.
 */
class BrandBoxLinkHandler(
    events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    /**
     * Resolved from Koin only when getTracker first reads it, which happens on the first article
     * link click.
     */
    private val tracker: Lazy<InlineArticleClickTracker> = org.koin.java.KoinJavaComponent.inject(InlineArticleClickTracker::class.java)
    /**
     * Narrowed once at construction, so every bind reuses the same filtered stream.
     */
    private val events: Observable<BrandBoxEvent> = events.ofType(BrandBoxEvent::class.java)
    /**
     * Through subscribeToEvents this holds at most the one composite returned by bindEvents, so
     * its size acts as the subscribed flag.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    /**
     * Clearing keeps the container usable, as stop also does, so later additions are
     * kept.
     */
    override fun reset() {
        // drops the current subscriptions and subscribes again
        disposables.clear()
        subscribeToEvents()
    }

    /**
     * The caller owns the returned composite; disposing it ends both subscriptions. Per Rx rules,
     * an error is logged and ends only the stream it came from.
     */
    fun bindEvents(
        events: Observable<BrandBoxEvent>,
    ): Disposable {
        val compositeDisposable = CompositeDisposable()

        // Navigate to the link of item events that carry one
        events.ofType(BrandBoxButtonClickEvent::class.java)
            .filter { it.item.model.link != null }
            .map { it.item.model.link!! }
            .subscribe(
                { goToLink(it) },
                { timber.log.Timber.e(it) }
            )
            .addTo(compositeDisposable)

        // Navigate to every clicked link
        events.ofType(BrandBoxLinkClickEvent::class.java)
            .map { it.link }
            .doOnNext { goToLink(it) }
            // Track only path links
            .filter { it is Link.ArticleLink }
            .map { it as Link.ArticleLink }
            .subscribe(
                { trackBrandBoxLinkClickEvent(it) },
                { timber.log.Timber.e(it) }
            ).addTo(compositeDisposable)

        return compositeDisposable
    }

    private fun subscribeToEvents() {
        // After stop or reset the size is 0. A second start without stop logs instead of binding
        // twice, which would navigate twice per click.
        if (disposables.size() <= 0) {
            this.bindEvents(events).addTo(disposables)
        } else {
            timber.log.Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
        }
    }

    private fun getTracker(): InlineArticleClickTracker {
        return tracker.value
    }

    private fun getMetadata(): Metadata {
        return metadataProvider.metadata
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = getMetadata())
    }

    private fun trackBrandBoxLinkClickEvent(link: Link.ArticleLink) {
        getTracker().trackInlineArticleClick(link, getMetadata())
    }
}
