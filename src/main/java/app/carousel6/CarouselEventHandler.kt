package app.carousel6

import app.extensions.addTo
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import ch.blick.news.news.data.page.Metadata
import d7.Link
import gl0.n_2
import il0.a_2
import il0.b_2
import tx.CarouselEvent
import tx.CarouselRefreshEvent
import tx.CarouselVisibilityEvent
import y6.AppEvent

class CarouselEventHandler(
    private val events: n_2<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val disposables = a_2()

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        // Disposing ends the container for good; a later start would add subscriptions that are
        // disposed at once.
        disposables.dispose()
    }

    override fun reset() {
        // Clears the current subscriptions but keeps the container usable, so subscribeEvents can
        // add new ones right after.
        disposables.d()
        subscribeEvents()
    }

    // used to subscribe to events emitted by widgets
    private fun subscribeEvents() {
        // Guards against double subscription, which would make every carousel event navigate
        // twice.
        if (disposables.f() > 0) {
            timber.log.Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        bindEvents(events.ofType(CarouselEvent::class.java))
            .addTo(disposables)
    }

    private val metadata: Metadata
        get() = metadataProvider.metadata


    // Opens the given link through the navigation controller
    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    // handle logic to subscribe to events emitted by widgets
    fun bindEvents(events: n_2<CarouselEvent>): b_2 {
        val subscriptions = a_2()

        // Refresh events whose item has no link are dropped; only a present link leads to
        // navigation.
        events
            .ofType(CarouselRefreshEvent::class.java)
            .filter { it.item.link != null }
            .map { it.item.link!! }
            .subscribe(::goToLink, timber.log.Timber::e)
            .addTo(subscriptions)

        // Visibility events read the link from the item's content rather than the item itself.
        events
            .ofType(CarouselVisibilityEvent::class.java)
            .filter { it.item.content.link != null }
            .map { it.item.content.link!! }
            .subscribe(::goToLink, timber.log.Timber::e)
            .addTo(subscriptions)

        return subscriptions
    }
}
