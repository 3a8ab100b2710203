package app.evbenor

import app.extensions.addTo
import app.extensions.toLinkTarget
import cp0.Logger
import app.brasatro.RenveMexRankingEvent
import app.brasatro.RenveMexRankingRedirectEvent
import d7.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.ixvinor.MetadataProvider
import app.ui.nav.NavigationController
import app.ui.nav.Resettable
import y6.AppEvent

/**
 * Subscribe to sport ranking events and react accordingly.
 *
 */
class EvbeNorHandler(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
) : Resettable {
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeEvents()
    }

    /**
     * Final; the handler cannot be restarted after this.
     */
    override fun stop() {
        disposables.dispose()
    }

    /**
     * Clear keeps the container usable, whereas dispose would reject every later subscription.
     */
    override fun reset() {
        disposables.clear()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Guards against duplicate subscriptions, so each redirect opens one link, not several.
        if (disposables.size() > 0) {
            Logger.log("Unable to subscribe to the events because it has already active subscriptions.")

            return
        }

        buildSubscriptions(events.ofType(RenveMexRankingEvent::class.java))
            .addTo(disposables)
    }

    private fun getMetadata() = metadataProvider.getMetadata()

    private fun goToLink(link: Link): Unit =
        navigationController.goToLink(link = link, metadata = getMetadata())

    /**
     * Returns the single redirect subscription; an error in the stream is logged and ends it.
     */
    fun buildSubscriptions(events: Observable<RenveMexRankingEvent>): Disposable =
        events.ofType(RenveMexRankingRedirectEvent::class.java)
            .map { it.url.toLinkTarget() }
            .subscribe(
                ::goToLink,
                Logger::e,
            )
}
