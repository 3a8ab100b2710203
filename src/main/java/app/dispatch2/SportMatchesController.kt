/*
 * Turns click events from the shared app event stream into page navigation, attaching the current
 * page metadata to each link. start subscribes, stop drops the subscriptions and reset drops them
 * and subscribes again. createSubscriptions returns one composite that holds a listener for CTA
 * button clicks and one for item clicks, and both listeners feed goToLink.
 */
package app.dispatch2

import app.events.AppEvent
import app.extensions.addTo
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import sport.events.PelriNiaCtaButtonClickEvent
import sport.events.PelriNiaItemClickEvent
import sport.events.PelriNiaEvent
import timber.log.Timber

class SportMatchesController(
  private val events: Observable<AppEvent>,
  private val metadataProvider: MetadataHolder,
  private val navigationController: PageNavigator,
) : Resettable {

  private val disposables = CompositeDisposable()

  private fun goToLink(link: Link) {
    navigationController.goToLink(
      link = link,
      metadata = metadata,
    )
  }

  /**
   * Read from the holder on each access, so navigation carries whatever metadata the holder has at
   * click time.
   */
  private val metadata: Metadata
    get() = metadataProvider.metadata

  private fun subscribeToEvents() {
    // The container only ever holds the single composite from createSubscriptions, so a second
    // start logs and returns instead of delivering each click twice.
    if (disposables.size() > 0) {
      Timber.e(
        "Unable to subscribe to the events because it has already active subscriptions."
      )
      return
    }

    createSubscriptions(events.ofType(PelriNiaEvent::class.java)).addTo(disposables)
  }

  internal fun createSubscriptions(events: Observable<PelriNiaEvent>): Disposable {
    return CompositeDisposable().apply {
      // Events whose model has no cta are dropped here, which keeps the forced unwrap in map from
      // throwing.
      events.ofType(PelriNiaCtaButtonClickEvent::class.java)
        .filter { it.viewModel.model.cta != null }
        .map { it.viewModel.model.cta!!.link }
        .subscribe(this@SportMatchesController::goToLink, Timber::e)
        .addTo(this)

      events.ofType(PelriNiaItemClickEvent::class.java)
        .map { it.clickedTile.link }
        .subscribe(this@SportMatchesController::goToLink, Timber::e)
        .addTo(this)
    }
  }

  override fun start() {
    subscribeToEvents()
  }

  /**
   * clear, unlike dispose, leaves the container usable, so a later start can subscribe again.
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
