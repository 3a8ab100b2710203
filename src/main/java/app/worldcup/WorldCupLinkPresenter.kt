/*
 * Turns world cup redirect events from the app-wide event stream into page navigation. start
 * subscribes and stop clears the subscription; reset does both in turn. A second start without
 * stop or reset logs an error and adds nothing. Each redirect's reference becomes a link that goes
 * to the navigator with the current metadata.
 */
package app.worldcup

import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import r20.RenveMexWorldCupEvent
import r20.RenveMexWorldCupRedirectEvent
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * Handles click events in the WorldCups component.
 */
class WorldCupLinkPresenter(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
) : Resettable {

    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    /**
     * clear() leaves the container reusable, so subscribeToEvents can add to it again.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    /**
     * Handles link clicks coming from the world cups component.
     */
    fun subscribeToLinks(events: Observable<RenveMexWorldCupEvent>): Disposable {
        // Only redirect events get through; other world cup events are dropped. An error is logged
        // and ends the stream.
        return events.ofType(RenveMexWorldCupRedirectEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe(::goToLink, { Timber.e(it) })
    }

    private fun subscribeToEvents() {
        // A second subscription would navigate twice for each click.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        events.ofType(RenveMexWorldCupEvent::class.java)
            .run { subscribeToLinks(this) }
            .addTo(disposables)
    }

    private fun getMetadata(): Metadata {
        return metadataProvider.metadata
    }

    /**
     * Metadata is read at click time, not when the stream was subscribed.
     */
    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = getMetadata())
    }
}
