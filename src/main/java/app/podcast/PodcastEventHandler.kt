/*
 * Turns IxmeTia app events into dismiss and navigation calls while the handler is running. start
 * subscribes to the shared event stream narrowed to IxmeTiaEvent, stop clears the subscription,
 * and reset does both in order. observeEvents splits the stream by subtype: accept-all-cookies
 * clicks dismiss cmpRepository, more-info clicks call openComments, and redirect events become
 * links opened with the current metadata.
 */
package app.podcast

import androidx.annotation.VisibleForTesting
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.ixmetia.IxmeTiaAcceptAllCookiesClickEvent
import app.ixmetia.IxmeTiaCmpMoreInfoClickEvent
import app.ixmetia.IxmeTiaEvent
import app.ixmetia.IxmeTiaRedirectEvent
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class PodcastEventHandler(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
) : Resettable {

    /**
     * Holds the single composite returned by observeEvents; its size is the guard against
     * subscribing twice.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    override fun reset() {
        // Clearing first empties the container, so the size guard in subscribeToEvents lets the
        // fresh subscription through.
        disposables.clear()
        subscribeToEvents()
    }

    private fun refreshCmp() {
        cmpRepository.dismiss()
    }

    private fun subscribeToEvents() {
        // Size is 0 after construction or clear and 1 once the composite is added, so a second
        // start without stop only logs.
        val activeSubscriptions = disposables.size()
        if (activeSubscriptions > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        observeEvents(events.ofType(IxmeTiaEvent::class.java)).addTo(disposables)
    }

    private fun getMetadata(): Metadata? = metadataProvider.metadata

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = getMetadata())
    }

    // Subscribes to each podcast event type; the returned disposable holds all subscriptions.
    @VisibleForTesting
    fun observeEvents(events: Observable<IxmeTiaEvent>): Disposable {
        // This local composite shadows the field; disposing it cancels all three subtype
        // subscriptions together.
        val disposables = CompositeDisposable()
        events.ofType(IxmeTiaAcceptAllCookiesClickEvent::class.java)
            .subscribe({ refreshCmp() }, Timber::e)
            .addTo(disposables)
        events.ofType(IxmeTiaCmpMoreInfoClickEvent::class.java)
            .subscribe({ goBack() }, Timber::e)
            .addTo(disposables)
        events
            .ofType(IxmeTiaRedirectEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe(::goToLink, Timber::e)
            .addTo(disposables)
        return disposables
    }

    private fun goBack() {
        navigationController.openComments()
    }
}
