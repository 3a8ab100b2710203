package eltevo

import app.extensions.addTo
import app.extensions.toLinkTarget
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import ch.blick.news.news.data.page.Metadata
import event.AppEvent
import gl0.n_2
import il0.a_2
import il0.b_2
import links.Link
import renvemex.startinglist.ui.RenveMexStartingListEvent
import renvemex.startinglist.ui.RenveMexStartingListRedirectEvent
import timber.log.Timber

/**
 * Routes starting-list redirect events to the page navigator, attaching the current page metadata
 * to each navigation.
 */
class LinkNavigator(
    private val events: n_2<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val subscriptions = a_2()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        subscriptions.dispose()
    }

    override fun reset() {
        // Clears the existing subscriptions before resubscribing; otherwise the guard in
        // subscribeToEvents would skip the new subscription.
        subscriptions.d()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Guards against double subscription, so that calling start twice does not navigate once
        // per duplicate subscriber.
        if (subscriptions.f() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeToLinks(events.ofType(RenveMexStartingListEvent::class.java))
            .addTo(subscriptions)
    }

    private fun currentMetadata(): Metadata {
        return metadataProvider.getMetadata()
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = currentMetadata())
    }

    fun subscribeToLinks(events: n_2<RenveMexStartingListEvent>): b_2 {
        // Errors are only logged, and an error ends this stream, so later redirects are ignored
        // until reset.
        return events
            .ofType(RenveMexStartingListRedirectEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe({ link -> goToLink(link) }, Timber::e)
    }
}
