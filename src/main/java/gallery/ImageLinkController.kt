/*
 * Listens for credit clicks on single-image widgets and opens the clicked link through the page
 * navigator with the current page metadata. start subscribes, stop drops the subscription, and
 * reset drops it and subscribes again. Only one subscription is held at a time, because
 * subscribing is refused while the disposable set is not empty.
 */
package gallery

import app.events.AppEvent
import app.extensions.addTo
import app.imagesingle.ImageSingleCreditClickEvent
import app.imagesingle.ImageSingleWidget as ImageSingleEvent
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import image.widget.ImageDisplayMode
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class ImageLinkController(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    /**
     * Holds the single live subscription; clear disposes it and empties the set, so the next
     * subscribe passes the size check.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToImageEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    override fun reset() {
        disposables.clear()
        subscribeToImageEvents()
    }

    private fun subscribeToImageEvents() {
        // Guards against stacking a second subscription; reset clears first so it can resubscribe.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // The first ofType keeps only image widget events and subscribeToEvents keeps only credit
        // clicks, so other events are ignored; an error is logged and ends the stream until reset.
        subscribeToEvents(events.ofType(ImageSingleEvent::class.java))
            .addTo(disposables)
    }

    /**
     * Read on each click, so navigation gets the metadata current at click time rather than at
     * subscribe time.
     */
    private val currentMetadata: Metadata
        get() = metadataProvider.metadata

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = currentMetadata)
    }

    // Leaves fullscreen before following the credit link.
    fun subscribeToEvents(events: Observable<ImageSingleEvent>): Disposable =
        events
            .ofType(ImageSingleCreditClickEvent::class.java)
            .doOnNext {
                if (it.viewModel.mode == ImageDisplayMode.FULLSCREEN) {
                    it.viewModel.switchToInline()
                }
            }
            .map { it.link }
            .subscribe(::goToLink, Timber::e)
}
