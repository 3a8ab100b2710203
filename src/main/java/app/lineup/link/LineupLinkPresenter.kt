package app.lineup.link

import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import io.reactivex.rxjava3.core.Observable
import sport.tellavel.startinglineup.RenveMexStartingLineupEvent
import sport.tellavel.startinglineup.RenveMexStartingLineupRedirectEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import timber.log.Timber

/**
 * This class is responsible for redirecting users to links based on the page interactions
 * originated from the components responsible for rendering lineups.
 */
class LineupLinkPresenter(
  private val events: Observable<AppEvent>,
  private val metadataProvider: MetadataHolder,
  private val navigationController: PageNavigator
) : Resettable {

  private val subscriptions = CompositeDisposable()

  override fun start() = subscribe()

  override fun stop() = subscriptions.clear()

  override fun reset() {
    // subscribe() returns early while subscriptions.size() is above zero, so this call has to run
    // first for the new subscription to be added.
    subscriptions.clear()
    subscribe()
  }

  private fun subscribe() {
    // Avoid subscribing twice while earlier subscriptions are still active
    if (subscriptions.size() > 0) {
      Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
      return
    }

    // Only starting lineup events reach subscribeLinks, which narrows them further to redirect
    // events.
    val startingLineupEvents = events
      .ofType(RenveMexStartingLineupEvent::class.java)

    subscribeLinks(startingLineupEvents)
      .addTo(subscriptions)
  }

  /**
   * Read on every navigation, so each link uses whatever metadata the holder has at that moment.
   */
  private val metadata: Metadata get() = metadataProvider.metadata

  private fun goToLink(link: Link) = navigationController.goToLink(link = link, metadata = metadata)

  /**
   * Subscribes to the events responsible for issuing a interaction.
   * The function also maps the events to Links to be consumed by [PageNavigator].
   *
   * @param events - An observable streaming the starting lineup events.
   */
  fun subscribeLinks(
    events: Observable<RenveMexStartingLineupEvent>
  ): Disposable = events
    .ofType(RenveMexStartingLineupRedirectEvent::class.java)
    .map { it.url.toLinkTarget() }
    .subscribe(::goToLink, Timber::e)
}
