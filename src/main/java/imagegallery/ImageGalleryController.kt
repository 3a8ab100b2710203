/*
 * Listens to gallery events on the shared app event stream. Credit clicks lead to navigation,
 * while slide changes and item clicks go to a slideshow tracker obtained from Koin. The
 * subscription lifecycle has three steps: start subscribes once, stop clears the subscriptions,
 * and reset clears them and subscribes again. Page metadata is read from the holder each time an
 * event is handled, so the tracker and navigation both get the current value.
 */
package imagegallery

import app.analytics4.SlideshowTracker
import app.events.AppEvent
import app.extensions.addTo
import app.imagegallery.GalleryDisplayMode
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import app.gallery.ImageGalleryCreditClickEvent
import app.gallery.ImageGalleryEvent
import app.gallery.ImageGalleryItemChangeEvent
import app.gallery.ImageGalleryItemClickEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class ImageGalleryController(
  private val events: Observable<AppEvent>,
  private val metadataProvider: MetadataHolder,
  private val navigationController: PageNavigator,
) : Resettable {
  private val disposables = CompositeDisposable()
  /**
   * Koin's inject is lazy, so the tracker is resolved only on the first slide change or item
   * click.
   */
  private val tracker: SlideshowTracker by inject(SlideshowTracker::class.java)

  private fun trackImageGallerySlideChange(event: ImageGalleryItemChangeEvent) {
    tracker.trackSlideChange(event.newIndex, metadata, event.model)
  }

  private fun trackImageGallerySlideClick(event: ImageGalleryItemClickEvent) {
    tracker.trackFullscreen(event.index, metadata, event.model)
  }

  private fun goToLink(link: Link) {
    navigationController.goToLink(link = link, metadata = metadata)
  }

  private val metadata: Metadata
    get() = metadataProvider.metadata

  private fun subscribeToEvents() {
    // A non-empty container means the composite from an earlier start is still active, and a
    // duplicate subscription would track and navigate twice per event.
    if (disposables.size() > 0) {
      Timber.e(
        "Unable to subscribe to the events because it has already active subscriptions."
      )
      return
    }

    createSubscriptions(events.ofType(ImageGalleryEvent::class.java)).addTo(disposables)
  }

  /**
   * The returned composite is not tied to this controller's container, so whoever calls this must
   * dispose it; subscribeToEvents does so by adding it to disposables.
   */
  fun createSubscriptions(events: Observable<ImageGalleryEvent>): Disposable {
    return CompositeDisposable().apply {
      events.ofType(ImageGalleryCreditClickEvent::class.java)
        .doOnNext {
          // This runs before map and goToLink, so the gallery leaves fullscreen before the credit
          // link is opened.
          if (it.viewModel.mode == GalleryDisplayMode.FULLSCREEN) {
            // Exit the fullscreen mode if it's necessary
            it.viewModel.forceCloseFullscreen()
          }
        }
        .map { it.link }
        .subscribe(this@ImageGalleryController::goToLink, Timber::e)
        .addTo(this)

      // The event carries newIndex, and that index is what gets reported as the new slide.
      events.ofType(ImageGalleryItemChangeEvent::class.java)
        .subscribe(this@ImageGalleryController::trackImageGallerySlideChange, Timber::e)
        .addTo(this)

      events.ofType(ImageGalleryItemClickEvent::class.java)
        .subscribe(this@ImageGalleryController::trackImageGallerySlideClick, Timber::e)
        .addTo(this)
    }
  }

  override fun start() {
    subscribeToEvents()
  }

  /**
   * Clearing rather than disposing lets start or reset add new subscriptions to the same container
   * later.
   */
  override fun stop() {
    disposables.clear()
  }

  override fun reset() {
    disposables.clear()
    // Subscribe to events right after resetting subscriptions
    subscribeToEvents()
  }
}
