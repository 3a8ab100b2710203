package app.htmlbody

import app.analytics4.InlineArticleLinkTracker
import app.events.AppEvent
import app.extensions.addTo
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.widget.htmltext.HtmlTextEvent as DaldaRioEvent
import app.widget.htmltext.DaldaRioLinkClickEvent
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Handles various html link clicks.
 */
class HtmlBodyLinkPresenter(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val disposables = CompositeDisposable()

    /**
     * Resolved lazily from Koin on the first tracked click, not at construction.
     */
    private val tracker: Lazy<InlineArticleLinkTracker> = KoinJavaComponent.inject(InlineArticleLinkTracker::class.java)

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    /**
     * clear() keeps the container usable, so resubscribing here works.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    /**
     * Handles link clicks inside all html text components.
     */
    fun subscribeToLinkClicks(events: Observable<DaldaRioEvent>): Disposable {
        // Every link click navigates first; only Link.ArticleLink links are tracked afterwards, so other
        // link kinds still open but are never reported.
        return events.ofType(DaldaRioLinkClickEvent::class.java)
            .map { it.link }
            .doOnNext(::goToLink)
            .filter { it is Link.ArticleLink }
            .map { it as Link.ArticleLink }
            .subscribe(::trackDaldaRioLinkClickEvent, { Timber.e(it) })
    }

    private fun subscribeToEvents() {
        // Guards against double subscription: a second start() would otherwise navigate twice per
        // click.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        events.ofType(DaldaRioEvent::class.java)
            .run { subscribeToLinkClicks(this) }
            .addTo(disposables)
    }

    private fun getTracker(): InlineArticleLinkTracker {
        return tracker.value
    }

    /**
     * Read on each click, so navigation and tracking use the metadata current at that moment.
     */
    private fun getMetadata(): Metadata {
        return metadataProvider.metadata
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = getMetadata())
    }

    private fun trackDaldaRioLinkClickEvent(path: Link.ArticleLink) {
        getTracker().trackInlineArticleClick(path, getMetadata())
    }
}
