/*
 * Pauses YouTube widget players on a screen when its view detaches, when a video controller
 * reports the ready state, or when another YouTube player starts playing, and routes the consent
 * banner's accept and more-info clicks to the repository and navigator. start opens three
 * subscriptions in one CompositeDisposable, stop clears them, and reset clears and reopens them.
 * Each pause trigger is joined with the latest screen model through withLatestFrom, so triggers
 * that arrive before that model first emits are dropped. Stream errors are logged with Timber and
 * end that subscription.
 */
package youtube.lifecycle

import app.events.AppEvent
import app.extensions.addTo
import app.ui.extensions.collectNestedTopics
import app.ui.nav.Dismissible
import app.ui.nav.WidgetEvent
import app.ui.nav.Marker
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.ui.nav.ViewDetachedEvent
import app.ui.nav.WidgetListViewModel
import videoplayer.VideoState as VideoControllerEvent
import app.videoyoutube.PlayerPlayingEvent
import app.videoyoutube.VideoYoutubeAcceptAllCookiesClickEvent
import app.videoyoutube.VideoYoutubeCmpMoreInfoClickEvent
import app.videoyoutube.VideoYoutubeEvent
import app.videoyoutube.YoutubeWidgetViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class YoutubePlayerPresenter(
    private val cmpRepository: Dismissible,
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val navigationController: PageNavigator,
    private val screenViewModelsObservable: Observable<WidgetListViewModel>,
    private val widgetControllerEventSubject: Subject<Marker>
) : Resettable {

  /**
   * Holds the live subscriptions; its size also serves as the already-subscribed check in
   * subscribeToEvents.
   */
  private val disposables = CompositeDisposable()

  /**
   * Lazy, so one observeOn wrapper is built and reused across reset cycles; controller events, and
   * the pauses they cause, run on the computation scheduler.
   */
  private val widgetControllerEventsOnBackgroundThread by lazy {
    widgetControllerEventSubject.observeOn(computationScheduler)
  }

  override fun start() {
    subscribeToEvents()
  }

  /**
   * clear rather than dispose keeps the composite usable, so a later start can subscribe again.
   */
  override fun stop() {
    disposables.clear()
  }

  override fun reset() {
    // Must come first: subscribeToEvents refuses to run while disposables is non-empty.
    disposables.clear()
    subscribeToEvents()
  }

  private fun subscribeToEvents() {
    // Repeated start calls without stop keep the existing subscriptions instead of adding
    // duplicate handlers.
    if (disposables.size() > 0) {
      Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
      return
    }

    subscribeLifecycleEvents(events.ofType(WidgetEvent::class.java), screenViewModelsObservable).addTo(disposables)
    subscribeWidgetEvents(widgetControllerEventsOnBackgroundThread.ofType(VideoControllerEvent::class.java), screenViewModelsObservable).addTo(disposables)
    // The nested composite returned here counts as a single entry, so a full subscribe leaves size
    // three.
    subscribeVideoYoutubeEvents(events.ofType(VideoYoutubeEvent::class.java), screenViewModelsObservable).addTo(disposables)
  }

  private fun clearConsent() {
    cmpRepository.dismiss()
  }

  private fun closeScreen() {
    navigationController.openComments()
  }

  private fun pauseAllYoutubePlayers(viewModels: List<YoutubeWidgetViewModel>) {
    viewModels.forEach {
      it.requestPlayerPause()
    }
  }

  /**
   * On each detach, pauses every YouTube player in the latest screen model.
   */
  fun subscribeLifecycleEvents(events: Observable<WidgetEvent>, screenViewModelsObservable: Observable<WidgetListViewModel>) =
      events.ofType(ViewDetachedEvent::class.java)
          .withLatestFrom(screenViewModelsObservable) { _: ViewDetachedEvent, screenViewModels: WidgetListViewModel ->
            screenViewModels.widgets.collectNestedTopics()
          }
          .subscribe(this::pauseAllYoutubePlayers) { Timber.e(it) }

  fun subscribeWidgetEvents(events: Observable<VideoControllerEvent>, screenViewModelsObservable: Observable<WidgetListViewModel>) =
      events.ofType(VideoControllerEvent.ReadyState::class.java)
          .withLatestFrom(screenViewModelsObservable) { _: VideoControllerEvent.ReadyState, screenViewModels: WidgetListViewModel ->
            screenViewModels.widgets.collectNestedTopics()
          }
          .subscribe(this::pauseAllYoutubePlayers) { Timber.e(it) }

  fun subscribeVideoYoutubeEvents(
      events: Observable<VideoYoutubeEvent>,
      screenViewModelsObservable: Observable<WidgetListViewModel>): CompositeDisposable {
    val disposables = CompositeDisposable()

    events.ofType(VideoYoutubeAcceptAllCookiesClickEvent::class.java)
          .subscribe({ clearConsent() }) { Timber.e(it) }
          .addTo(disposables)

    events.ofType(VideoYoutubeCmpMoreInfoClickEvent::class.java)
          .subscribe({ closeScreen() }) { Timber.e(it) }
          .addTo(disposables)

    // Pause every other player once one of them starts playing
    events.ofType(PlayerPlayingEvent::class.java)
          .doOnNext {
            // Emitted onto the shared subject before any pausing.
            widgetControllerEventSubject.onNext(YoutubeEventsContract.NoOpEvent)
          }
          .withLatestFrom(screenViewModelsObservable) { playingEvent: PlayerPlayingEvent, screenViewModels: WidgetListViewModel ->
                screenViewModels.widgets.collectNestedTopics().filterNot {
                  // With widgets A, B and C and A playing, only B and C get requestPlayerPause.
                  it.widgetId == playingEvent.viewModel.widgetId
                }
              }
          .subscribe(this::pauseAllYoutubePlayers) { Timber.e(it) }
          .addTo(disposables)

    // The caller owns this composite; disposing it ends all three click and playing subscriptions
    // together.
    return disposables
  }
}
