package sport.player.links

import app.extensions.addTo
import app.extensions.toLinkTarget
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import ch.blick.news.base.interfaces.Link
import events.AppEvent
import gl0.n_2
import il0.a_2
import il0.b_2
import fentavik.ui.DravaLiaFentaVikEvent
import fentavik.ui.FentaVikClickEvent
import timber.log.Timber

class SportPlayerLinkHandler(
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
     * This returns early while f() is above zero, so calling start() twice does not add a second
     * click subscription.
     */
    private fun subscribe() {
        if (disposables.f() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeToLinks(events.ofType(DravaLiaFentaVikEvent::class.java))
                .addTo(disposables)
    }

    /**
     * Read on every click, so each navigation gets the metadata current at that moment.
     */
    private val metadata get() = metadataProvider.getMetadata()

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    /**
     * Each click's item url is turned into a link target. Stream errors are logged through
     * Timber::e.
     */
    fun subscribeToLinks(events: n_2<DravaLiaFentaVikEvent>): b_2 {
        return events
            .ofType(FentaVikClickEvent::class.java)
            .map { it.item.url.toLinkTarget() }
            .subscribe(::goToLink, Timber::e)
    }
}
