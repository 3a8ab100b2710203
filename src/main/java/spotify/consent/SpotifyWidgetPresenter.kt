/*
 * Shows a Spotify embed inside a consent-aware web view and turns that view's events into a
 * loading-indicator state and widget events. The web view controller is built lazily from the
 * model's URL, and its events are bound at that moment. Web-client events must be bound separately
 * through bindWebClientEvents. Both bindings feed the shared loading subject and the injected
 * widget event subject, and refresh tears them all down.
 */
package spotify.consent

import app.extensions.addTo
import app.spotify.SpotifyModel
import app.ui.filter.ConsentDeclinedEvent
import app.ui.filter.ConsentGivenEvent
import app.ui.filter.ReadyEvent
import app.ui.filter.ShowWebViewEvent
import app.ui.filter.WebViewConsentController
import app.evleto.LoadFinishedEvent
import app.evleto.RedirectEvent
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import okhttp3.HttpUrl

class SpotifyWidgetPresenter constructor(
    private val cmpAwareWebViewModelFactory: WebViewConsentController.Factory,
    override val model: SpotifyModel,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetController {
  /**
   * Holds every subscription from both bind methods; once refresh disposes it, RxJava disposes
   * anything added later right away.
   */
  private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

  /**
   * The first access builds the controller and subscribes to its events, so that binding happens
   * once per presenter.
   */
  val webViewModel: WebViewConsentController by lazy {
    createViewModel(model.httpUrl).also { bindViewModelEvents(it.events) }
  }

  // Whether the loading indicator is shown; starts out visible.
  private val isLoadingVisibleSubject: Subject<Boolean> by lazy { io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(true) }

  private fun hideLoading() {
    isLoadingVisibleSubject.onNext(false)
  }

  private fun showLoading() {
    isLoadingVisibleSubject.onNext(true)
  }

  /**
   * The subject replays its latest value, so a new observer at once gets true until a hide; hide()
   * stops callers from pushing values through it.
   */
  fun observeLoadingVisible(): Observable<Boolean> {
    return isLoadingVisibleSubject
        .hide()
        .observeOn(uiScheduler)
  }

  fun isEmbedUrl(url: String): Boolean {
    return embedUrlPattern.matches(url)
  }

  fun onLoadStarted() {
    showLoading()
    // Emits an event with this presenter as its viewModel.
    emitSpotifyEvent(SpotifyCmpAcceptAllCookiesClickEvent(viewModel = this))
  }

  fun onLoadFailed() {
    emitSpotifyEvent(SpotifyCmpMoreInfoClickEvent(viewModel = this))
  }

  fun bindWebClientEvents(events: Observable<Any>) {
    events.ofType(LoadFinishedEvent::class.java)
        .subscribe({ hideLoading() }, timber.log.Timber.Forest::e)
        .addTo(disposables)

    events.ofType(RedirectEvent::class.java)
        .map { event -> SpotifyRedirectClickEvent(event.reference, viewModel = this) }
        .subscribe({ this.emitSpotifyEvent(it) }, timber.log.Timber.Forest::e)
        .addTo(disposables)
  }

  fun bindViewModelEvents(events: Observable<Any>) {
    // Show marks loading started, decline hides loading, ready goes to onLoadFailed, and consent
    // shows loading again.
    events.ofType(ShowWebViewEvent::class.java)
        .subscribe({ onLoadStarted() }, timber.log.Timber.Forest::e)
        .addTo(disposables)

    events.ofType(ConsentDeclinedEvent::class.java)
        .subscribe({ hideLoading() }, timber.log.Timber.Forest::e)
        .addTo(disposables)

    events.ofType(ReadyEvent::class.java)
        .subscribe({ onLoadFailed() }, timber.log.Timber.Forest::e)
        .addTo(disposables)

    events.ofType(ConsentGivenEvent::class.java)
        .subscribe({ showLoading() }, timber.log.Timber.Forest::e)
        .addTo(disposables)
  }

  private fun createViewModel(httpUrl: HttpUrl): WebViewConsentController {
    return cmpAwareWebViewModelFactory.createForUrl(
        url = httpUrl
    )
  }

  override fun refresh() {
    disposables.dispose()
    // If the controller was never built, this access builds it first.
    webViewModel.dispose()
  }

  private fun emitSpotifyEvent(spotifyEvent: SpotifyCmpEvent) {
    widgetEventSubject.onNext(spotifyEvent)
  }

  companion object {
    /**
     * The anchors force a whole-URL match, and ".+" needs at least one character after "episode/".
     */
    private val embedUrlPattern = Regex(
        "^https://embed-standalone.spotify.com/embed-podcast/episode/.+$"
    )
  }
}
