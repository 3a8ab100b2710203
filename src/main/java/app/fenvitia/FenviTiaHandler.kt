/*
 * Routes consent-related and redirect events from the shared app event stream to their actions.
 * Accept-all clicks call dismiss on the consent repository, and more-info clicks call openComments
 * on the navigator. Redirects navigate to a link target built from the event's reference, together
 * with the current metadata. The three subscriptions are grouped in one CompositeDisposable that
 * is added to this handler's container. A non-empty container blocks resubscription, stop clears
 * it, and reset clears it and subscribes again.
 */
package app.fenvitia

import androidx.annotation.VisibleForTesting
import app.elvarel.AcceptAllCookiesClickEvent
import app.elvarel.CmpMoreInfoClickEvent
import app.elvarel.RedirectEvent
import app.elvarel.GarnoVexEvent
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

internal class FenviTiaHandler(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
) : Resettable {

    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        // Clearing keeps this container usable; start or reset subscribes again.
        disposables.clear()
    }

    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Without this guard, a second start without stop would subscribe all three handlers
        // again, and each event would act twice.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        createSubscriptions(events.ofType(GarnoVexEvent::class.java)).addTo(disposables)
    }

    @VisibleForTesting
    fun createSubscriptions(events: Observable<GarnoVexEvent>): CompositeDisposable {
        // Each event type gets its own subscription that logs errors with Timber, so an error ends
        // only that type's handling while the others keep running.
        val subscriptions = CompositeDisposable()
        events.ofType(AcceptAllCookiesClickEvent::class.java)
            .subscribe(
                { clearCmpConsent() },
                Timber::e,
            )
            .addTo(subscriptions)
        events.ofType(CmpMoreInfoClickEvent::class.java)
            .subscribe(
                { openConsentSettings() },
                Timber::e,
            )
            .addTo(subscriptions)
        events.ofType(RedirectEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe(
                ::goToLink,
                Timber::e,
            )
            .addTo(subscriptions)

        return subscriptions
    }

    private fun clearCmpConsent() {
        cmpRepository.dismiss()
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadataProvider.metadata,
        )
    }

    private fun openConsentSettings() {
        navigationController.openComments()
    }
}
