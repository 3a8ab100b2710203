package dravalia

import app.extensions.addTo
import app.extensions.toLinkTarget
import ch.blick.news.news.data.page.Metadata
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import event.AppEvent
import gl0.n_2
import il0.a_2
import il0.b_2
import interfaces.Link
import sport.statistics.RenveMexStatisticsRedirectEvent
import sport.statistics.SportStatisticsEvent
import timber.log.Timber

internal class DravaLiaLinkController(
    private val events: n_2<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val disposables = a_2()

    override fun start() = subscribeToEvents()

    override fun stop() {
        disposables.dispose()
    }

    /**
     * Drops current subscriptions without disposing the container, so subscribing again works.
     */
    override fun reset() {
        disposables.d()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Prevents duplicate subscriptions, which would otherwise navigate twice for one redirect
        // event.
        if (disposables.f() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events.ofType(SportStatisticsEvent::class.java)
            .let { subscribeLinks(it) }
            .addTo(disposables)
    }

    /**
     * Read on each navigation, so the latest metadata from the provider is used rather than a
     * stale copy.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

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
    fun subscribeLinks(events: n_2<SportStatisticsEvent>): b_2 =
        events.ofType(RenveMexStatisticsRedirectEvent::class.java)
            .map { it.url.toLinkTarget() }
            .subscribe(::goToLink, Timber::e)
}
