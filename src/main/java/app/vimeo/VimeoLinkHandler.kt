/*
 * Listens to the app event stream, keeps only Vimeo player events and turns each kind into an
 * action. An accept-all-cookies click calls dismiss on cmpRepository, and a more-info click closes
 * the current page. A redirect is converted to a link and opened with the current metadata. start
 * subscribes, stop clears and reset does both, while a size guard keeps at most one set of
 * subscriptions active.
 */
package app.vimeo

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.page.Metadata
import app.ui.nav.Dismissible
import app.ui.nav.Resettable as EventSubscriber
import app.ui.nav.MetadataHolder as MetadataProvider
import app.ui.nav.PageNavigator as NavigationController
import app.events.AppEvent as Event
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import app.webview.consent.VideoVimeoEvent
import app.webview.consent.VideoVimeoCmpMoreInfoClickEvent as VimeoCloseEvent
import app.webview.consent.VideoVimeoAcceptAllCookiesClickEvent as VimeoConsentEvent
import app.webview.consent.VideoVimeoRedirectEvent as VimeoLinkEvent

/**
 * Handles the events emitted by the Vimeo video player.
 */
class VimeoLinkHandler(
    private val cmpRepository: Dismissible,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : EventSubscriber {

    /**
     * Holds the single set of event subscriptions; cleared by stop and reset so it can be refilled.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    /**
     * Clearing first empties the composite, so the size guard in subscribeToEvents lets the new
     * subscription through.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    /**
     * Returns one composite holding three subscriptions to the same source, one per event subtype.
     * An error is logged through Timber and ends only the subscription where it occurred.
     */
    @VisibleForTesting
    fun observeEvents(events: Observable<VideoVimeoEvent>): Disposable {
        val disposables = CompositeDisposable()
        events.ofType(VimeoConsentEvent::class.java)
            .subscribe({ showConsent() }, Timber::e)
            .addTo(disposables)
        events.ofType(VimeoCloseEvent::class.java)
            .subscribe({ navigateBack() }, Timber::e)
            .addTo(disposables)
        // If toLinkTarget throws, the error reaches the logging handler and ends redirect handling
        // until the next reset.
        events.ofType(VimeoLinkEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe(::goToLink, Timber::e)
            .addTo(disposables)
        return disposables
    }

    private fun subscribeToEvents() {
        // Only one set of subscriptions may be active at a time.
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        // The composite returned by observeEvents counts as one entry, so size becomes 1 and
        // blocks further subscribing until cleared.
        observeEvents(events.ofType(VideoVimeoEvent::class.java)).addTo(disposables)
    }

    private fun showConsent() {
        cmpRepository.dismiss()
    }

    private fun navigateBack() {
        navigationController.close()
    }

    private fun goToLink(link: Link) {
        // Metadata is read from the provider at each redirect rather than cached, so navigation
        // uses whatever the provider holds at that moment.
        navigationController.goToLink(link = link, metadata = metadata())
    }

    private fun metadata(): Metadata = metadataProvider.metadata
}
