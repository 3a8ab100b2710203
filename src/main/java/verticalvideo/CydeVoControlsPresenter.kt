/*
 * Turns app-wide events into navigation, analytics and offer impression signals for vertical video
 * teasers. A click opens the teaser's link, and a click is recorded only if the model is visible.
 * Attach events are debounced per widget and give one impression per widget and one offer
 * impression per offer ID, which goes to the widget controller subject. Both subscriptions share
 * one container: start subscribes, stop clears it, and reset clears it and then subscribes again.
 * Metadata is read from the holder on every call, so tracking and navigation use whatever the
 * holder has at that moment.
 */
package verticalvideo

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.page.Metadata
import video.VideoRecommendation as TeaserStandardVerticalVideoModel
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.net.target.Link
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import app.widget.video.VideoWidgetEvent as TeaserStandardVerticalVideoEvent
import app.widget.video.VideoWidgetEvent as VideoTeaserClickEvent
import app.widget.video.VideoTeaserWidget
import timber.log.Timber
import app.analytics4.TeaserTracker
import app.ui.nav.Marker
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.RecommendedWidgetImpressionEvent
import app.ui.nav.Resettable

class CydeVoControlsPresenter(
  private val computationScheduler: Scheduler,
  private val events: Observable<AppEvent>,
  private val metadataProvider: MetadataHolder,
  private val navigationController: PageNavigator,
  private val teaserTracker: TeaserTracker,
  private val widgetControllerEventSubject: Subject<Marker>
) : Resettable {

  /**
   * Holds the two subscriptions, and its size is the running check used before subscribing.
   */
  private val disposables = CompositeDisposable()

  private val metadata: Metadata
    get() = metadataProvider.metadata

  override fun start() {
    subscribeToEvents()
  }

  override fun stop() {
    // Clear keeps the container usable, so start can resubscribe once stop has run.
    disposables.clear()
  }

  override fun reset() {
    disposables.clear()
    subscribeToEvents()
  }

  private fun subscribeToEvents() {
    // A second start without a stop only logs and returns, so subscriptions are never doubled.
    // Reset passes this check because it clears the container first.
    if (disposables.size() > 0) {
      Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
      return
    }
    // The attach subscription is itself a container of two streams, so it adds only one entry
    // here.
    subscribeToAttachEvents(events.ofType(AttachEvent::class.java))
      .addTo(disposables)
    subscribeToVideoClicks(events.ofType(TeaserStandardVerticalVideoEvent::class.java))
      .addTo(disposables)
  }

  /**
   * Opens the link.
   * @param aureusOfferId the aureus offer ID, if any
   */
  private fun openLink(aureusOfferId: String?, link: Link) {
    navigationController.goToLink(aureusOfferId, link, metadata = metadata)
  }

  private fun trackClickEvent(model: TeaserStandardVerticalVideoModel) {
    teaserTracker.trackClick(metadata, model)
  }

  private fun trackImpressionEvent(model: TeaserStandardVerticalVideoModel) {
    teaserTracker.trackImpression(metadata, model)
  }

  /**
   * Subscribes to the click events of the video teaser, opens the clicked link and tracks the click.
   */
  @VisibleForTesting
  fun subscribeToVideoClicks(events: Observable<TeaserStandardVerticalVideoEvent>): Disposable {
    // The link opens for every click, before the visibility filter runs, so a hidden model still
    // navigates but is not tracked as a click.
    return events.ofType(VideoTeaserClickEvent::class.java)
      .map { event -> event.teaser.model }
      .doOnNext { model -> openLink(model.aureusOfferId, model.link.href.toLinkTarget()) }
      .filter { model -> model.isVisible }
      .subscribe({ model -> trackClickEvent(model) }, { Timber.e(it) })
  }

  /**
   * Subscribes to the attach events of the video teaser and tracks video teaser impressions whenever
   * the video teaser gets attached to the view hierarchy.
   */
  fun subscribeToAttachEvents(events: Observable<AttachEvent>): Disposable = CompositeDisposable().apply {
    // Each widget gets its own debounced group, so only the last state within 400 ms counts. An
    // attach followed by a detach 100 ms later gives nothing, while an attach followed by 400 ms
    // of quiet gives one attached widget. This stream is subscribed twice below, so the chain runs
    // separately for each branch. The distinct steps then give one impression per widget ID and
    // one offer event per offer ID for as long as the subscription lasts.
    val attachEvents = events
      .filter { it is AttachStateChangedEvent<*> && it.item is VideoTeaserWidget }
      .map { it as AttachStateChangedEvent<VideoTeaserWidget> }
      .groupBy { it.item }
      .flatMap { groupedObservable ->
        groupedObservable
          .debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
          .filter { it.isAttached }
          .map { it.item }
      }

    // impressions
    attachEvents
      .distinct { it.widgetId }
      .map { it.model }
      .filter { model -> model.isVisible }
      .subscribe({ model -> trackImpressionEvent(model) }, { Timber.e(it) })
      .addTo(disposables = this)
    // aureus offer impressions
    attachEvents
      .filter { it.model.aureusOfferId != null }
      .map { it.model.aureusOfferId!! }
      .distinct()
      .map { RecommendedWidgetImpressionEvent(listOf(it)) }
      .subscribe({ widgetControllerEventSubject.onNext(it) }, { Timber.e(it) })
      .addTo(disposables = this)
  }
}
