/*
 * Watches the app event stream while started and turns partner-logo clicks in more-about section
 * headers into navigation. start subscribes, stop clears the subscriptions, and reset clears them
 * and subscribes again. Each click whose view model has a partnerLogoImage link is passed to the
 * navigator with the metadata read from the holder at that moment.
 */
package article.moreabout

import app.extensions.addTo
import app.moreabout.MoreAboutEvent
import app.moreabout.MoreAboutSectionHeaderPartnerLogoClickEvent
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import ch.blick.news.news.data.page.Metadata
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.events.AppEvent
import app.net.target.Link

/**
 * Listens to the more about sections and handles navigation links.
 */
class MoreAboutLinkHandler(private val events: Observable<AppEvent>,
                                    private val metadataProvider: MetadataHolder,
                                    private val navigationController: PageNavigator) : Resettable {

    /**
     * Holds at most one subscription at a time, enforced by the guard in subscribeToEvents.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    /**
     * Clearing first empties the set, so the guard in subscribeToEvents lets the new subscription
     * through.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // A second start without stop would otherwise add a duplicate subscription and navigate
        // twice per click; stop and reset empty the set first.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // Narrows to MoreAboutEvent here; observeMoreAboutLinks then narrows to logo clicks and
        // drops those without a link, and stream errors go to Timber.e.
        observeMoreAboutLinks(events.ofType(MoreAboutEvent::class.java))
                .addTo(disposables)
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    /**
     * A getter, so each navigation uses the holder's current metadata rather than a value captured
     * at construction.
     */
    private val metadata: Metadata
        get() = metadataProvider.metadata

    /**
     * Given a [MoreAboutSectionHeaderPartnerLogoClickEvent], unwraps the event [MoreAboutSectionHeaderPartnerLogoClickEvent.viewModel]
     * and navigate to the link that is contained inside.
     */
    fun observeMoreAboutLinks(events: Observable<MoreAboutEvent>): Disposable = events
            .ofType(MoreAboutSectionHeaderPartnerLogoClickEvent::class.java)
            .filter { it.viewModel.partnerLogoImage != null }
            .map { it.viewModel.partnerLogoImage!! }
            .subscribe(::goToLink, Timber::e)
}
