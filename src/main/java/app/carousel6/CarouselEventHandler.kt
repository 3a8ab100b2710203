/*
 * Turns carousel click events from a shared app event stream into navigation. start subscribes,
 * stop clears the subscriptions, and reset clears and then subscribes again. bindEvents splits the
 * carousel events into title clicks and partner-logo clicks, drops those without a link, and opens
 * each link with the metadata read at click time.
 */
package app.carousel6

import app.extensions.addTo
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import ch.blick.news.news.data.page.Metadata
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.carousel.action.CarouselEvent
import app.carousel.action.CarouselTitleClickEvent
import app.carousel.action.CarouselSectionHeaderPartnerLogoClickEvent
import app.events.AppEvent

class CarouselEventHandler(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        // Clearing removes the current subscriptions but keeps the container usable, so a later
        // start can add new ones.
        disposables.clear()
    }

    override fun reset() {
        // Clearing first is required, because subscribeEvents returns early while any subscription
        // is still held.
        disposables.clear()
        subscribeEvents()
    }

    // used to subscribe to events emitted by widgets
    private fun subscribeEvents() {
        // Calling start twice without stop only logs an error here and keeps the first
        // subscriptions.
        if (disposables.size() > 0) {
            timber.log.Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // bindEvents returns a single composite, so after this line the container holds exactly
        // one entry.
        bindEvents(events.ofType(CarouselEvent::class.java))
            .addTo(disposables)
    }

    private val metadata: Metadata
        get() = metadataProvider.metadata


    // Opens the given link through the navigation controller
    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    // handle logic to subscribe to events emitted by widgets
    fun bindEvents(events: Observable<CarouselEvent>): Disposable {
        val subscriptions = CompositeDisposable()

        events
            .ofType(CarouselTitleClickEvent::class.java)
            .filter { it.viewModel.model.link != null }
            .map { it.viewModel.model.link!! }
            .subscribe(::goToLink, timber.log.Timber::e)
            .addTo(subscriptions)

        events
            .ofType(CarouselSectionHeaderPartnerLogoClickEvent::class.java)
            .filter { it.viewModel.partnerLogoInfo != null }
            .map { it.viewModel.partnerLogoInfo!! }
            .subscribe(::goToLink, timber.log.Timber::e)
            .addTo(subscriptions)

        // Disposing the returned composite stops both streams at once.
        return subscriptions
    }
}
