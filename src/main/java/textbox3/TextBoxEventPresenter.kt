/*
 * Turns text box widget events into navigation and click tracking. start and reset go through
 * subscribe, which narrows the shared stream to TextBoxWidgetEvent and stores the bundled
 * disposable in subscriptions, while stop clears it. subscribe refuses to run while anything is
 * still held, so reset clears first.
 */
package textbox3

import app.analytics4.InlineArticleRelatedTracker
import app.di.koin.KoinServiceLocator
import app.events.AppEvent
import app.extensions.addTo
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import textbox2.TextBoxClickEvent
import textbox2.TextBoxWidgetEvent as TextBoxEvent
import textbox2.TextBoxLinkClickEvent
import timber.log.Timber

internal class TextBoxEventPresenter(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val subscriptions = CompositeDisposable()
    /**
     * Resolved through Koin on first use, so the tracker is looked up only when a link click is
     * first tracked.
     */
    private val textBoxService: InlineArticleRelatedTracker by KoinServiceLocator.injectLazy(InlineArticleRelatedTracker::class.java)

    override fun start() {
        subscribe()
    }

    override fun stop() {
        subscriptions.clear()
    }

    override fun reset() {
        subscriptions.clear()
        subscribe()
    }

    private fun subscribe() {
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToEvents(events.ofType(TextBoxEvent::class.java))
            .addTo(subscriptions)
    }

    private val metadata: Metadata get() = metadataProvider.metadata

    fun subscribeToEvents(events: Observable<TextBoxEvent>): Disposable = CompositeDisposable().apply {
        // Whole-item clicks navigate only when the item's model carries a link; the filter keeps
        // the following non-null assertion from failing, and clicks without a link are dropped
        // silently.
        events.ofType(TextBoxClickEvent::class.java)
            .filter { it.item.model.link != null }
            .map { it.item.model.link!! }
            .subscribe(::goToLink, Timber::e)
            .addTo(this)

        // every clicked link is opened, only path links are tracked
        events.ofType(TextBoxLinkClickEvent::class.java)
            .map { it.link }
            .doOnNext(::goToLink)
            .filter { it is Link.ArticleLink }
            .map { it as Link.ArticleLink }
            .subscribe(::trackTextBoxLinkClickEvent, Timber::e)
            .addTo(this)
    }

    /**
     * Passes the article link and the metadata current at click time to the tracker; navigation
     * already ran in doOnNext, so for the same click tracking happens after goToLink.
     */
    private fun trackTextBoxLinkClickEvent(link: Link.ArticleLink) {
        textBoxService.trackInlineArticleClick(link, metadata)
    }

    private fun goToLink(link: Link) = navigationController.goToLink(link = link, metadata = metadata)
}
