/*
 * Turns lineup redirect events from the app event stream into page navigation: start subscribes,
 * each RenveMexLineupsRedirectEvent url becomes a link target, and the navigator opens it with the
 * holder's current metadata. stop drops the subscription, and reset drops it and subscribes again.
 */
package app.sport.lineups

import app.extensions.addTo
import app.extensions.toLinkTarget
import ch.blick.news.news.data.page.Metadata
import timber.log.Timber
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.sport.lineups3.RenveMexLineupsRedirectEvent
import app.sport.lineups3.SportLineupsEvent
import app.events.AppEvent

class LineupLinkNavigator(
  private val events: Observable<AppEvent>,
  private val metadataProvider: MetadataHolder,
  private val navigationController: PageNavigator
) : Resettable {

  private val subscriptions = CompositeDisposable()

  private fun subscribeToEvents() {
    // A non-empty container means start already ran without stop, so this guard keeps each event
    // from navigating twice.
    if (subscriptions.size() > 0) {
      Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
      return
    }

    events
      .ofType(SportLineupsEvent::class.java)
      .let(::subscribeLinks)
      .addTo(subscriptions)
  }

  /**
   * Metadata is read at each navigation, so later changes in the holder apply.
   */
  private fun goToLink(link: Link) = navigationController.goToLink(
    link = link,
    metadata = metadataProvider.metadata
  )


  fun subscribeLinks(events: Observable<SportLineupsEvent>): Disposable {
    return events.ofType(RenveMexLineupsRedirectEvent::class.java)
      .map { it.url.toLinkTarget() }
      .subscribe(::goToLink) {
        Timber.e(it)
      }
  }

  override fun start() = subscribeToEvents()
  /**
   * clear disposes the subscriptions but keeps the container usable, so a later start can
   * subscribe again.
   */
  override fun stop() = subscriptions.clear()
  override fun reset() {
    subscriptions.clear()
    subscribeToEvents()
  }
}
