/*
 * Renders a social embed through a consent-aware web view and converts that view's events into
 * placeholder visibility and outgoing widget events. The URL is built lazily from the metadata id,
 * and the first access to zalnoMexModel builds that URL, creates the controller and binds its
 * events. Every subscription goes into one shared disposables container, and placeholder state
 * lives in a BehaviorSubject. Redirect and render events are bound separately by callers through
 * subscribeToWebViewCloseEvents and bindRenderEvents.
 */
package app.zalnomex

import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.ui.filter.ConsentGivenEvent
import app.ui.filter.ConsentDeclinedEvent
import app.ui.filter.ReadyEvent
import app.ui.filter.ShowWebViewEvent
import app.ui.filter.WebViewConsentController
import app.evleto.RedirectEvent
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.model.facebook.SocialFacebookModel
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import okhttp3.HttpUrl
import timber.log.Timber
import webview.events.RenderFinishedEvent
import webview.events.WebViewEvent

class ZalnoMexWidget(
  private val cmpAwareWebViewModelFactory: WebViewConsentController.Factory,
  override val model: SocialFacebookModel,
  private val uiScheduler: Scheduler,
  private val widgetConfiguration: ArticleMetadata,
  private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

  // Creating the model also subscribes to its events
  internal val zalnoMexModel: WebViewConsentController? by lazy {
    createZalnoMexModel()?.apply {
      bindModelEvents(events = events)
    }
  }

  /**
   * Null when widgetConfiguration.id cannot be parsed as a base URL; zalnoMexModel is then null
   * too, and no model events are ever bound.
   */
  internal val webViewUrl: HttpUrl? by lazy { createWebViewUrl() }

  /**
   * Holds all subscriptions made by the bind methods; refresh disposes it, and a disposed
   * CompositeDisposable disposes anything added to it later.
   */
  private val disposables = CompositeDisposable()

  /**
   * Starts at true so the placeholder shows until a render or consent event arrives, and new
   * observers get the latest value replayed.
   */
  private val isPlaceholderVisibleSubject: Subject<Boolean> by lazy {
    BehaviorSubject.createDefault(true)
  }

  override fun refresh() {
    disposables.dispose()
    zalnoMexModel?.dispose()
  }

  internal fun bindRenderEvents(events: Observable<WebViewEvent>) {
    events.subscribeToRenderFinished()
  }

  /**
   * Each event type gets its own subscription, and errors are only logged: ShowWebViewEvent shows
   * the placeholder and requests a reload, ConsentDeclinedEvent hides it, ReadyEvent requests a
   * close, and ConsentGivenEvent shows it again.
   */
  fun bindModelEvents(events: Observable<Any>) {
    events
      .ofType(ShowWebViewEvent::class.java)
      .subscribe(
          { emitReloadRequest() },
          Timber::e
      ).addTo(disposables)

    events
      .ofType(ConsentDeclinedEvent::class.java)
      .subscribe(
          {
            hidePlaceholder()
          },
          Timber::e
      ).addTo(disposables)

    events
      .ofType(ReadyEvent::class.java)
      .subscribe(
          {
            emitCloseRequest()
          },
          Timber::e
      ).addTo(disposables)

    events
      .ofType(ConsentGivenEvent::class.java)
      .subscribe(
          {
            showPlaceholder()
          },
          Timber::e
      ).addTo(disposables)

  }

  /**
   * Wraps each redirect's reference together with this widget and forwards it to the shared widget
   * event subject.
   */
  fun subscribeToWebViewCloseEvents(events: Observable<Any>) {
    events
      .ofType(RedirectEvent::class.java)
      .map {
        SocialFacebookRedirectEvent(reference = it.reference, viewModel = this)
      }
      .subscribe(widgetEventSubject::onNext, Timber::e)
      .addTo(disposables)
  }

  private fun Observable<WebViewEvent>.subscribeToRenderFinished() {
    ofType(RenderFinishedEvent::class.java)
      .subscribe(
          ::handleRenderFinishedEvent,
          Timber::e
      )
      .addTo(disposables)
  }

  internal fun observePlaceholderVisible(): Observable<Boolean> {
    // Values may be pushed from any thread, so delivery is moved onto the UI scheduler.
    return isPlaceholderVisibleSubject.observeOn(uiScheduler)
  }

  internal fun emitCloseRequest() {
    widgetEventSubject.onNext(SocialFacebookCmpMoreInfoClickEvent(viewModel = this))
  }

  internal fun emitReloadRequest() {
    // The placeholder is set visible before the reload event goes out.
    showPlaceholder()
    widgetEventSubject.onNext(SocialFacebookAcceptAllCookiesClickEvent(viewModel = this))
  }

  private fun hidePlaceholder() {
    isPlaceholderVisibleSubject.onNext(false)
  }

  private fun showPlaceholder() {
    isPlaceholderVisibleSubject.onNext(true)
  }

  private fun handleRenderFinishedEvent(event: RenderFinishedEvent) {
    Timber.d(event.toString())
    // A finished render means content is visible, so the placeholder is hidden.
    hidePlaceholder()
  }

  internal fun createWebViewUrl(): HttpUrl? {
    return widgetConfiguration.id
        .toHttpUrlOrNull()
        ?.addPathSegments("assets/dist/static/facebook.html")
        ?.addQueryParameter("url", model.url)
        ?.build()
  }

  internal fun createZalnoMexModel(): WebViewConsentController? {
    // Returns from the function inside let, so the error log below runs only when webViewUrl is
    // null.
    webViewUrl?.let {
      return cmpAwareWebViewModelFactory.createForUrl(url = it)
    }
    Timber.e(
        IllegalStateException(
            "Cannot create CmpAwareWebViewModel as url is null"
        )
    )
    return null
  }

  companion object
}
