/*
 * Watches the app event stream and opens the partner-logo link when a video carousel section
 * header's logo is clicked. start subscribes, stop clears the subscription, and reset clears and
 * subscribes again. A guard keeps a second subscription from being added while one is active, so a
 * repeated start does not navigate twice for one click. Page metadata is read from the holder at
 * the moment of navigation.
 */
package video.carousel.links

import app.extensions.addTo
import carousel.events.VideoCarouselEvent
import carousel.events.VideoCarouselSectionHeaderPartnerLogoClickEvent
import ch.blick.news.news.data.page.Metadata
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.events.AppEvent
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class VideoCarouselNavigator(
        private val events: Observable<AppEvent>,
        private val metadataProvider: MetadataHolder,
        private val navigationController: PageNavigator
) : Resettable {
    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        subscriptions.clear()
    }

    override fun reset() {
        subscriptions.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Because stop and reset clear the composite first, this guard only blocks a second start
        // without a stop between them.
        if (subscriptions.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        createSubscription(events.ofType(VideoCarouselEvent::class.java)).addTo(subscriptions)
    }

    /**
     * Read on every navigation, so the link gets whatever metadata the holder has at click time.
     */
    private val currentMetadata: Metadata?
        get() = metadataProvider.metadata

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = currentMetadata)
    }

    fun createSubscription(events: Observable<VideoCarouselEvent>): Disposable {
        // The filter drops clicks whose view model has no link; the following !! depends on
        // getPartnerLogoSource returning the same value on its second call, and any error is
        // logged and ends the subscription.
        return events
            .ofType(VideoCarouselSectionHeaderPartnerLogoClickEvent::class.java)
            .filter { it.viewModel.getPartnerLogoSource() != null }
            .map { it.viewModel.getPartnerLogoSource()!! }
            .subscribe(::goToLink, Timber::e)
    }
}
