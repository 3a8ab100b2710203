package youtube.lifecycle

import app.events.AppEvent
import app.extensions.addTo
import app.ui.extensions.collectNestedTopics
import app.ui.nav.CmpRepository
import app.ui.nav.LifecycleEvent
import app.ui.nav.Marker
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.ui.nav.ViewDetachedEvent
import app.ui.nav.WidgetListViewModel
import app.videoplayer.VideoControllerEvent
import app.videoyoutube.PlayerPlayingEvent
import app.videoyoutube.VideoYoutubeAcceptAllCookiesClickEvent
import app.videoyoutube.VideoYoutubeCmpMoreInfoClickEvent
import app.videoyoutube.VideoYoutubeEvent
import app.videoyoutube.YoutubeWidgetViewModel
import gl0.n_2
import gl0.u_2
import gm0.e_2
import il0.a_2
import timber.log.Timber

/**
 * Pauses YouTube players when the view detaches, when a video controller reports ready, and when
 * another YouTube player starts playing. Also handles the consent-banner clicks.
 */
class YoutubePlayerPresenter(
    private val cmpRepository: CmpRepository,
    private val computationScheduler: u_2,
    private val events: n_2<AppEvent>,
    private val navigationController: PageNavigator,
    private val screenViewModelsObservable: n_2<WidgetListViewModel>,
    private val widgetControllerEventSubject: e_2<Marker>
) : Resettable {

  private val disposables = a_2()

  /**
   * Built lazily so observeOn is applied once and the same stream is shared by every
   * resubscription after a reset.
   */
  private val widgetControllerEventsOnBackgroundThread by lazy {
    widgetControllerEventSubject.observeOn(computationScheduler)
  }

  override fun start() {
    subscribeToEvents()
  }

  /**
   * After dispose the container cannot be reused, so stop() is meant to be the last call.
   */
  override fun stop() {
    disposables.dispose()
  }

  /**
   * Clears the current subscriptions but keeps the container usable, so subscribeToEvents can
   * attach fresh ones right away.
   */
  override fun reset() {
    disposables.d()
    subscribeToEvents()
  }

  private fun subscribeToEvents() {
    // Guards against double subscription: a second start() without a reset() would add a second
    // set of handlers, and every event would then pause the players twice.
    if (disposables.f() > 0) {
      Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
      return
    }

    subscribeLifecycleEvents(events.ofType(LifecycleEvent::class.java), screenViewModelsObservable).addTo(disposables)
    subscribeWidgetEvents(widgetControllerEventsOnBackgroundThread.ofType(VideoControllerEvent::class.java), screenViewModelsObservable).addTo(disposables)
    subscribeVideoYoutubeEvents(events.ofType(VideoYoutubeEvent::class.java), screenViewModelsObservable).addTo(disposables)
  }

  private fun clearConsent() {
    cmpRepository.clearConsent()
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
   * Uses withLatestFrom, so a detach that arrives before the first widget list is emitted is
   * dropped and pauses nothing.
   */
  fun subscribeLifecycleEvents(events: n_2<LifecycleEvent>, screenViewModelsObservable: n_2<WidgetListViewModel>) =
      events.ofType(ViewDetachedEvent::class.java)
          .withLatestFrom(screenViewModelsObservable) { _: ViewDetachedEvent, screenViewModels: WidgetListViewModel ->
            screenViewModels.widgets.collectNestedTopics()
          }
          .subscribe(this::pauseAllYoutubePlayers) { Timber.e(it) }

  fun subscribeWidgetEvents(events: n_2<VideoControllerEvent>, screenViewModelsObservable: n_2<WidgetListViewModel>) =
      events.ofType(VideoControllerEvent.ReadyState::class.java)
          .withLatestFrom(screenViewModelsObservable) { _: VideoControllerEvent.ReadyState, screenViewModels: WidgetListViewModel ->
            screenViewModels.widgets.collectNestedTopics()
          }
          .subscribe(this::pauseAllYoutubePlayers) { Timber.e(it) }

  fun subscribeVideoYoutubeEvents(
      events: n_2<VideoYoutubeEvent>,
      screenViewModelsObservable: n_2<WidgetListViewModel>): a_2 {
    val disposables = a_2()

    events.ofType(VideoYoutubeAcceptAllCookiesClickEvent::class.java)
          .subscribe({ clearConsent() }) { Timber.e(it) }
          .addTo(disposables)

    events.ofType(VideoYoutubeCmpMoreInfoClickEvent::class.java)
          .subscribe({ closeScreen() }) { Timber.e(it) }
          .addTo(disposables)

    // Pause every other player once one of them starts playing
    events.ofType(PlayerPlayingEvent::class.java)
          .doOnNext {
            // Emitted before the pause, so widget-controller listeners see the play event first.
            widgetControllerEventSubject.onNext(YoutubeEventsContract.NoOpEvent)
          }
          .withLatestFrom(screenViewModelsObservable) { playingEvent: PlayerPlayingEvent, screenViewModels: WidgetListViewModel ->
                screenViewModels.widgets.collectNestedTopics().filterNot {
                  // The player that just started is excluded, so only the others are paused.
                  it.widgetId == playingEvent.viewModel.widgetId
                }
              }
          .subscribe(this::pauseAllYoutubePlayers) { Timber.e(it) }
          .addTo(disposables)

    return disposables
  }
}
