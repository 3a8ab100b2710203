package html.table.links

import app.extensions.addTo
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import ch.blick.news.base.interfaces.Link
import events.AppEvent
import gl0.n_2
import html.table.event.HtmlTableEvent
import html.table.event.HtmlTableLinkClickEvent
import il0.a_2
import il0.b_2
import timber.log.Timber

class HtmlTableLinkHandler(
        private val events: n_2<AppEvent>,
        private val metadataProvider: MetadataHolder,
        private val navigationController: PageNavigator
) : Resettable {
    private val disposables = a_2()

    override fun start() {
        subscribe()
    }

    override fun stop() {
        disposables.dispose()
    }

    /**
     * d() runs before subscribe(), so the guard in subscribe() is checked again afterwards.
     */
    override fun reset() {
        disposables.d()
        subscribe()
    }

    /**
     * This returns early while f() is above zero, so a repeated start() adds no second link
     * subscription.
     */
    private fun subscribe() {
        if (disposables.f() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeToLinks(events.ofType(HtmlTableEvent::class.java))
                .addTo(disposables)
    }

    /**
     * Read on every click, so each navigation gets the metadata current at that moment.
     */
    private val metadata
        get() = metadataProvider.getMetadata()

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata
        )
    }

    /**
     * Only link-click events are handled. Stream errors are logged through Timber::e rather than
     * thrown.
     */
    fun subscribeToLinks(events: n_2<HtmlTableEvent>): b_2 {
        return events
            .ofType(HtmlTableLinkClickEvent::class.java)
            .map { it.link }
            .subscribe(::goToLink, Timber::e)
    }
}
