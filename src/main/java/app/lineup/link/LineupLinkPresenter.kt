package app.lineup.link

import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.data.page.Metadata
import events.AppEvent
import extensions.addTo
import extensions.toLinkTarget
import gl0.n_2
import sport.tellavel.startinglineup.RenveMexStartingLineupEvent
import sport.tellavel.startinglineup.RenveMexStartingLineupRedirectEvent
import il0.a_2
import il0.b_2
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import timber.log.Timber

/**
 * This class is responsible for redirecting users to links based on the page interactions
 * originated from the components responsible for rendering lineups.
 */
class LineupLinkPresenter(
  private val events: n_2<AppEvent>,
  private val metadataProvider: MetadataHolder,
  private val navigationController: PageNavigator
) : Resettable {

  private val subscriptions = a_2()

  override fun start() = subscribe()

  override fun stop() = subscriptions.dispose()

  override fun reset() {
    // subscribe() returns early while subscriptions.f() is above zero, so this call has to run
    // first for the new subscription to be added.
    subscriptions.d()
    subscribe()
  }

  private fun subscribe() {
    // Avoid subscribing twice while earlier subscriptions are still active
    if (subscriptions.f() > 0) {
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
    events: n_2<RenveMexStartingLineupEvent>
  ): b_2 = events
    .ofType(RenveMexStartingLineupRedirectEvent::class.java)
    .map { it.url.toLinkTarget() }
    .subscribe(::goToLink, Timber::e)
}
