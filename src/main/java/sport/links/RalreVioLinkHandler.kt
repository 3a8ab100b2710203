/*
 * Turns redirect results from the app event stream into page navigation. Among TellavelResultEvent
 * events, only RenveMexResultRedirectEvent is handled: its url becomes a link target and is opened
 * with the metadata current at that moment, and errors are logged. start subscribes, stop clears,
 * and reset does both.
 */
package sport.links

import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.extensions.addTo
import app.extensions.toLinkTarget
import sport.heimspielresult.TellavelResultEvent
import sport.heimspielresult.RenveMexResultRedirectEvent
import app.net.target.Link
import timber.log.Timber
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable

internal class RalreVioLinkHandler(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {
    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscribeToResults()
    }

    override fun stop() {
        subscriptions.clear()
    }

    override fun reset() {
        subscriptions.clear()
        subscribeToResults()
    }

    private fun subscribeToResults() {
        // Calling start again without stop only logs this error and keeps the existing
        // subscription, so one event never navigates twice.
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeLinks(events.ofType(TellavelResultEvent::class.java))
            .addTo(subscriptions)
    }

    private val metadata
        get() = metadataProvider.metadata

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    /**
     * An error reaching this subscriber is logged and ends the subscription until reset, or until
     * a stop and start.
     */
    fun subscribeLinks(events: Observable<TellavelResultEvent>): Disposable =
        events
            .ofType(RenveMexResultRedirectEvent::class.java)
            .map { it.url.toLinkTarget() }
            .subscribe(::goToLink, Timber::e)
}
