/*
 * Turns section header events from the app event stream into navigation: link, teaser and page
 * link events that carry a target are sent to the page navigator together with the current page
 * metadata. All subscriptions live in one composite, so start() subscribes, stop() clears, and
 * reset() clears and subscribes again. A second start() without a stop() in between is refused.
 */
package sectionlinks

import app.events.AppEvent
import app.extensions.addTo
import app.sectionheader.LinkEvent
import app.sectionheader.PageLinkEvent
import app.sectionheader.SectionHeaderEvent
import app.sectionheader.SectionTeaserEvent
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class SectionLinkController(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val subscriptions = CompositeDisposable()

    override fun start() = subscribeToEvents()

    /**
     * Clearing keeps the composite reusable, so start() after stop() subscribes again.
     * reset() also uses clear().
     */
    override fun stop() = subscriptions.clear()

    override fun reset() {
        subscriptions.clear()
        subscribeToEvents()
    }

    /**
     * buildSubscriptions returns one nested composite, so after a start the outer size is 1. This
     * guard therefore blocks a duplicate set of subscriptions that would navigate twice for each
     * event.
     */
    private fun subscribeToEvents() {
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already"
                    + " active subscriptions.")
            return
        }
        buildSubscriptions(events.ofType(SectionHeaderEvent::class.java))
            .addTo(subscriptions)
    }

    /**
     * Read on every navigation rather than at subscribe time, so the metadata matches the page
     * shown when the event arrives.
     */
    private fun currentMetadata(): Metadata {
        return metadataProvider.metadata
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = currentMetadata()
        )
    }

    /**
     * Each of the three streams skips events whose target is null. An error reaching a stream is
     * logged and ends it until reset() subscribes again.
     */
    fun buildSubscriptions(events: Observable<SectionHeaderEvent>): Disposable {

        return CompositeDisposable().also {

            events.ofType(LinkEvent::class.java)
                .filter { it.content.model.link != null }
                .map { it.content.model.link!! }
                .subscribe(this@SectionLinkController::goToLink, Timber::e)
                .addTo(it)

            events.ofType(SectionTeaserEvent::class.java)
                .filter { it.content.logoImage != null }
                .map { it.content.logoImage!! }
                .subscribe(this@SectionLinkController::goToLink, Timber::e)
                .addTo(it)

            events.ofType(PageLinkEvent::class.java)
                .filter { it.content.model.link != null }
                .map { it.content.model.link!! }
                .subscribe(this@SectionLinkController::goToLink, Timber::e)
                .addTo(it)
        }
    }
}
