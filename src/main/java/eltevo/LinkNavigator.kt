/*
 * Turns starting-list redirect events from the app event stream into page navigation. start
 * subscribes and stop clears the subscriptions. reset does both, in that order, so there is
 * exactly one live subscription afterwards. subscribeToEvents refuses to add a second
 * subscription, so calling start twice does not navigate twice per event.
 */
package eltevo

import app.extensions.addTo
import app.extensions.toLinkTarget
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import ch.blick.news.news.data.page.Metadata
import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.net.target.Link
import renvemex.startinglist.ui.RenveMexStartingListEvent
import renvemex.startinglist.ui.RenveMexStartingListRedirectEvent
import timber.log.Timber

class LinkNavigator(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        // clear() disposes the subscriptions but keeps the container usable, so a later start can
        // subscribe again.
        subscriptions.clear()
    }

    override fun reset() {
        subscriptions.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Any live subscription means events are already handled.
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeToLinks(events.ofType(RenveMexStartingListEvent::class.java))
            .addTo(subscriptions)
    }

    private fun currentMetadata(): Metadata {
        return metadataProvider.metadata
    }

    private fun goToLink(link: Link) {
        // Metadata is read when each link is followed, not when the subscription is made.
        navigationController.goToLink(link = link, metadata = currentMetadata())
    }

    /**
     * An error is logged through Timber and, as RxJava does, ends this subscription. No further
     * redirects are handled until reset.
     */
    fun subscribeToLinks(events: Observable<RenveMexStartingListEvent>): Disposable {
        return events
            .ofType(RenveMexStartingListRedirectEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe({ link -> goToLink(link) }, Timber::e)
    }
}
