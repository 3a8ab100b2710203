/*
 * Turns click events from the sport player into page navigation while the handler is started.
 * start() and reset() build one subscription on the shared event stream, narrowed to
 * DravaLiaFentaVikEvent and then to FentaVikClickEvent, and stop() clears it. The url of each
 * click's view model is turned into a link target and navigated with the metadata read at click
 * time.
 */
package sport.player.links

import app.extensions.addTo
import app.extensions.toLinkTarget
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.events.AppEvent
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import fentavik.ui.RenveMexFentaVikEvent as DravaLiaFentaVikEvent
import fentavik.ui.RenveMexFentaVikRedirectEvent as FentaVikClickEvent
import timber.log.Timber

class SportPlayerLinkHandler(
        private val events: Observable<AppEvent>,
        private val metadataProvider: MetadataHolder,
        private val navigationController: PageNavigator
) : Resettable {
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribe()
    }

    override fun stop() {
        // clear() disposes the subscription but keeps the container usable, so start() can
        // subscribe again afterwards.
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
     * This returns early while size() is above zero, so calling start() twice does not add a second
     * click subscription.
     */
    private fun subscribe() {
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeToLinks(events.ofType(DravaLiaFentaVikEvent::class.java))
                .addTo(disposables)
    }

    /**
     * Read again on each click, so a change in the holder's metadata applies to the next
     * navigation.
     */
    private val metadata get() = metadataProvider.metadata

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    /**
     * The caller owns the returned Disposable. An error in the url conversion or in navigation is
     * logged through Timber and ends the stream until reset() subscribes again.
     */
    fun subscribeToLinks(events: Observable<DravaLiaFentaVikEvent>): Disposable {
        return events
            .ofType(FentaVikClickEvent::class.java)
            .map { it.viewModel.url.toLinkTarget() }
            .subscribe(::goToLink, Timber::e)
    }
}
