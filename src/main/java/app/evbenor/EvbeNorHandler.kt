/*
 * Listens on the shared app event stream for ranking redirect events, maps each URL to a link and
 * navigates there with the current metadata. It follows the same lifecycle as the other handlers:
 * start subscribes once, stop clears, and reset clears then subscribes again.
 */
package app.evbenor

import app.extensions.addTo
import app.extensions.toLinkTarget
import logging.Logger
import app.brasatro.BrasaTroEvent
import app.brasatro.RenveMexRankingRedirectEvent
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.events.AppEvent

/**
 * Subscribe to sport ranking events and react accordingly.
 *
 */
class EvbeNorHandler(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
) : Resettable {
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    override fun reset() {
        disposables.clear()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // A non-zero size means a subscription is active, so a repeated start only logs.
        if (disposables.size() > 0) {
            Logger.log("Unable to subscribe to the events because it has already active subscriptions.")

            return
        }

        buildSubscriptions(events.ofType(BrasaTroEvent::class.java))
            .addTo(disposables)
    }

    private fun getMetadata() = metadataProvider.metadata

    private fun goToLink(link: Link): Unit =
        navigationController.goToLink(link = link, metadata = getMetadata())

    /**
     * Returns the single subscription itself, and an error ends it until reset.
     */
    fun buildSubscriptions(events: Observable<BrasaTroEvent>): Disposable =
        events.ofType(RenveMexRankingRedirectEvent::class.java)
            .map { it.url.toLinkTarget() }
            .subscribe(
                ::goToLink,
                Logger::e,
            )
}
