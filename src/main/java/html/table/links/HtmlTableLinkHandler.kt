/*
 * Sends link clicks from HTML tables to the page navigator while the handler is started. start()
 * and reset() build one subscription on the shared event stream, narrowed first to table link
 * events and then to click events, and stop() clears it. Each clicked link is navigated with the
 * metadata read at the moment of the click.
 */
package html.table.links

import app.extensions.addTo
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.events.AppEvent
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import html.table.event.HtmlTableLinkEvent as HtmlTableEvent
import html.table.event.HtmlTableLinkClickEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class HtmlTableLinkHandler(
        private val events: Observable<AppEvent>,
        private val metadataProvider: MetadataHolder,
        private val navigationController: PageNavigator
) : Resettable {
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribe()
    }

    override fun stop() {
        // clear() disposes the subscription but keeps the container usable, so a later start() can
        // subscribe again.
        disposables.clear()
    }

    /**
     * clear() runs before subscribe(), so the guard in subscribe() is checked again afterwards.
     */
    override fun reset() {
        disposables.clear()
        subscribe()
    }

    /**
     * This returns early while size() is above zero, so a repeated start() adds no second link
     * subscription.
     */
    private fun subscribe() {
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeToLinks(events.ofType(HtmlTableEvent::class.java))
                .addTo(disposables)
    }

    /**
     * Read on each click rather than cached, so navigation gets the holder's current metadata.
     */
    private val metadata
        get() = metadataProvider.metadata

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata
        )
    }

    /**
     * The returned Disposable belongs to the caller; subscribe() adds it to the container. An
     * error is logged through Timber and ends the stream, so later clicks are not handled until
     * reset().
     */
    fun subscribeToLinks(events: Observable<HtmlTableEvent>): Disposable {
        return events
            .ofType(HtmlTableLinkClickEvent::class.java)
            .map { it.link }
            .subscribe(::goToLink, Timber::e)
    }
}
