/*
 * Turns credit-click events from the app event stream into page navigation, passing along the
 * metadata current at each click. start subscribes, stop clears, and reset clears then
 * resubscribes; all three share one CompositeDisposable whose size guards against a second
 * subscription. A stream error is logged and ends the subscription.
 */
package app.garnero

import app.extensions.addTo
import app.norbemex.GarneRoCreditClickEvent
import app.norbemex.GarneRoEvent
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class GarneRoPresenter(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {
    private val disposables = CompositeDisposable()


    override fun start() {
        subscribeToLeadImages()
    }

    override fun stop() {
        // Clears the subscriptions without disposing the container, so start after stop can
        // resubscribe.
        disposables.clear()
    }

    override fun reset() {
        disposables.clear()
        subscribeToLeadImages()
    }

    private fun subscribeToLeadImages() {
        // A non-empty container means a subscription exists, so returning here avoids a second one
        // that would navigate twice per click.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeToLinks(events.ofType(GarneRoEvent::class.java)).addTo(disposables)

    }

    /**
     * Read on each click, so navigation carries the metadata current at that moment.
     */
    private fun getMetadata(): Metadata = metadataProvider.metadata

    private fun goToLink(link: Link) = navigationController.goToLink(link = link, metadata = getMetadata())

    /**
     * Not guarded; the caller owns the returned Disposable.
     */
    fun subscribeToLinks(events: Observable<GarneRoEvent>): Disposable {
        return events.ofType(GarneRoCreditClickEvent::class.java)
            .map { it.link }
            .subscribe(
                { link -> goToLink(link) },
                { error -> Timber.e(error) })
    }
}
