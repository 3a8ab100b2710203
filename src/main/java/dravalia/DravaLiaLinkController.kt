/*
 * Turns statistics redirect events from the app's event stream into page navigation that carries
 * the current page metadata. start subscribes, stop drops the subscription, and reset does both so
 * that a subscription ended by an error can run again. The single subscription lives in
 * disposables, which also serves as the guard against subscribing twice.
 */
package dravalia

import app.extensions.addTo
import app.extensions.toLinkTarget
import ch.blick.news.news.data.page.Metadata
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.net.target.Link
import sport.statistics.RenveMexStatisticsRedirectEvent
import sport.statistics.SportStatisticsEvent
import timber.log.Timber

internal class DravaLiaLinkController(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val disposables = CompositeDisposable()

    override fun start() = subscribeToEvents()

    override fun stop() {
        disposables.clear()
    }

    override fun reset() {
        // Clearing first empties the set so the guard in subscribeToEvents lets the new
        // subscription through, even when an error has already ended the old one.
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // A non-empty set means an earlier subscription was never cleared, whether it is live or
        // ended by an error; subscribing again would navigate twice for each event.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events.ofType(SportStatisticsEvent::class.java)
            .let { subscribeLinks(it) }
            .addTo(disposables)
    }

    /**
     * Read on each navigation, so the metadata passed is the value at event time, not at
     * construction.
     */
    private val metadata: Metadata
        get() = metadataProvider.metadata

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata
        )
    }

    /**
     * Only tellavel redirect events navigate; other statistics events are ignored. A failure is
     * logged and ends the subscription until reset.
     */
    fun subscribeLinks(events: Observable<SportStatisticsEvent>): Disposable =
        events.ofType(RenveMexStatisticsRedirectEvent::class.java)
            .map { it.url.toLinkTarget() }
            .subscribe(::goToLink, Timber::e)
}
