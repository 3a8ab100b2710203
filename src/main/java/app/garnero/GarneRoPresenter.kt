package app.garnero

import app.extensions.addTo
import app.norbemex.GarneRoCreditClickEvent
import app.norbemex.GarneRoEvent
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.data.page.Metadata
import events.AppEvent
import gl0.n_2
import il0.a_2
import il0.b_2
import timber.log.Timber

class GarneRoPresenter(
    private val events: n_2<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {
    private val disposables = a_2()


    override fun start() {
        subscribeToLeadImages()
    }

    override fun stop() {
        // After dispose the container cannot be refilled, so start after stop does not
        // resubscribe.
        disposables.dispose()
    }

    override fun reset() {
        // Clears the subscriptions without disposing the container, so the check in
        // subscribeToLeadImages passes and it can be reused.
        disposables.d()
        subscribeToLeadImages()
    }

    private fun subscribeToLeadImages() {
        // A non-zero count means subscriptions are still live, so subscribing again would deliver
        // each credit click twice and navigate twice.
        if (disposables.f() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeToLinks(events.ofType(GarneRoEvent::class.java)).addTo(disposables)

    }

    private fun getMetadata(): Metadata = metadataProvider.getMetadata()

    private fun goToLink(link: Link) = navigationController.goToLink(link = link, metadata = getMetadata())

    fun subscribeToLinks(events: n_2<GarneRoEvent>): b_2 {
        return events.ofType(GarneRoCreditClickEvent::class.java)
            .map { it.link }
            .subscribe(
                { link -> goToLink(link) },
                { error -> Timber.e(error) })
    }
}
