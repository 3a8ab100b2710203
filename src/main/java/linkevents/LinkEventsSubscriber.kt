/*
 * Forwards clicks on expandable-text links from the app event stream to the page navigator,
 * attaching the page metadata at click time. start subscribes, stop drops the subscription, and
 * reset does both.
 */
package linkevents

import app.expandabletext.ExpandableTextLinkEvent
import app.expandabletext.ExpandableTextLinkClickEvent
import app.extensions.addTo
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class LinkEventsSubscriber(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {
    /**
     * Holds the one active subscription, and its size serves as the already-subscribed check.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        // clear rather than dispose keeps the container usable for a later start or reset.
        disposables.clear()
    }

    override fun reset() {
        disposables.clear()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // A second start without a stop would otherwise add a duplicate subscription and navigate
        // twice per click.
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        createSubscription(events.ofType(ExpandableTextLinkEvent::class.java)).addTo(disposables)
    }

    /**
     * Read on each click, so navigation gets the metadata current at that moment rather than when
     * subscribing.
     */
    private val metadata: Metadata
        get() = metadataProvider.metadata

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    /**
     * An error is logged and ends the subscription, so later clicks are ignored until reset.
     */
    fun createSubscription(events: Observable<ExpandableTextLinkEvent>): Disposable =
        events.ofType(ExpandableTextLinkClickEvent::class.java)
            .map { it.link }
            .subscribe(::goToLink, Timber::e)
}
