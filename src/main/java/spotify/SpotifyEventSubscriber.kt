/*
 * Listens to the app event stream for Spotify consent events and turns each into one action. An
 * accept-all click dismisses the consent repository, a more-info click calls the navigator's
 * openComments, and a redirect navigates to the event's link with the current metadata. start and
 * reset subscribe, while stop and reset clear the subscriptions. All live subscriptions sit in one
 * CompositeDisposable, which also guards against subscribing twice.
 */
package spotify

import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import spotify.consent.SpotifyCmpAcceptAllCookiesClickEvent
import spotify.consent.SpotifyCmpMoreInfoClickEvent
import spotify.consent.SpotifyCmpEvent
import spotify.consent.SpotifyRedirectClickEvent
import timber.log.Timber

internal class SpotifyEventSubscriber(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {
    /**
     * Holds the single composite returned by subscribeEvents; a nonzero size marks an active
     * subscription.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun reset() {
        // Clearing first empties the container, so the guard in subscribeToEvents lets the fresh
        // subscription through.
        disposables.clear()
        subscribeToEvents()
    }

    override fun stop() {
        // Clears existing subscriptions while keeping the container usable; subscriptions are not restarted here.
        disposables.clear()
    }

    private fun subscribeToEvents() {
        // For example, if start is called twice, the first call adds one entry, so size is 1 and
        // the second call logs and returns without subscribing again.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeEvents(events.ofType(SpotifyCmpEvent::class.java))
            .addTo(disposables)
    }

    private fun getMetadata(): Metadata = metadataProvider.metadata

    private fun navigateBack() {
        navigationController.openComments()
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = getMetadata()
        )
    }

    // Routes each Spotify event type to its handler; the returned disposable holds all these subscriptions.
    fun subscribeEvents(events: Observable<SpotifyCmpEvent>): Disposable {
        // A separate inner composite, so one clear of the outer container disposes all three
        // routes together.
        val disposables = CompositeDisposable()
        events.ofType(SpotifyCmpAcceptAllCookiesClickEvent::class.java)
            .subscribe({ reloadConsent() }) { Timber.e(it) }
            .addTo(disposables)
        events.ofType(SpotifyCmpMoreInfoClickEvent::class.java)
            .subscribe({ navigateBack() }) { Timber.e(it) }
            .addTo(disposables)
        // Metadata is read when each redirect arrives, not at subscription time; an error is
        // logged and ends only that route.
        events.ofType(SpotifyRedirectClickEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe(::goToLink) { Timber.e(it) }
            .addTo(disposables)
        return disposables
    }

    private fun reloadConsent() {
        cmpRepository.dismiss()
    }
}
