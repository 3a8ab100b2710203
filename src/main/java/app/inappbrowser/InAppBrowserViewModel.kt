/*
 * Turns web view events, deep links and URLs into a stream of browser actions and a stream of page
 * titles for the screen. Both streams are pushed into subjects and exposed read-only, delivered on
 * the UI scheduler. bindEvents forwards login events as actions and track events to the tracker.
 * Its subscriptions sit in one shared disposable set, which onCleared empties. loadStartUrl emits
 * the start host as the title before it emits the action that starts loading.
 */
package app.inappbrowser

import app.analytics2.TrackEventListener
import androidx.lifecycle.ViewModel
import okhttp3.HttpUrl
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import java.net.MalformedURLException
import java.net.URL
import app.net.target.Link
import app.links.LinkNavigator
import webview.events.LoginEvent
import webview.events.TrackEvent
import webview.events.WebViewEvent

class InAppBrowserViewModel(
  customUserAgentSuffix: String,
  private val navigationController: LinkNavigator,
  private val tracker: TrackEventListener,
  private val uiScheduler: Scheduler,
  private val url: String?,
) : ViewModel() {
  /**
   * A publish subject keeps no history, so actions emitted before the screen subscribes to actions
   * are lost.
   */
  private val actionsSubject: PublishSubject<InAppBrowserWebViewModelAction> = PublishSubject.create()
  private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
  /**
   * Holds the latest title, so an observer that subscribes late still gets the current host at
   * once.
   */
  private val titleSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = io.reactivex.rxjava3.subjects.BehaviorSubject.create()

  val userAgentSuffix: String = customUserAgentSuffix

  /**
   * hide() stops callers from casting back to the subject and emitting, and each read builds a new
   * observable.
   */
  val actions: Observable<InAppBrowserWebViewModelAction>
    get() {
      return actionsSubject
        .hide()
        .observeOn(uiScheduler)
    }

  val title: Observable<String>
    get() {
      return titleSubject
        .hide()
        .observeOn(uiScheduler)
    }

  // Host of the url without "www.", or null when the url is malformed.
  fun extractHostWithoutWww(url: String): String? {
    return try {
      URL(url)
        .host
        .removePrefix("www.")
    } catch (e: MalformedURLException) {
      timber.log.Timber.e(e)
      null
    }
  }

  private fun hostOrEmpty(url: String): String {
    // A malformed URL yields an empty title instead of null.
    return extractHostWithoutWww(url) ?: ""
  }

  private fun handleWebViewLoginEvent(loginEvent: LoginEvent) {
    emitLoginAction(loginEvent.loginCase, loginEvent.source)
  }

  private fun handleWebViewTrackEvent(trackEvent: TrackEvent) {
    tracker.onTrackEvent(trackEvent)
  }

  private fun emitLoginAction(loginCase: String, source: String) {
    actionsSubject.onNext(GoToLoginAction(loginCase, source))
  }

  private fun emitCloseAction() {
    actionsSubject.onNext(CloseAction)
  }

  private fun emitTitle(title: String) {
    titleSubject.onNext(title)
  }

  fun close() {
    this.emitCloseAction()
  }

  /**
   * A login started from the page reloads it, so it shows the signed-in state.
   */
  fun onLoginSuccess() {
    close()
  }

  fun navigateBack() {
    navigationController.onDismiss()
  }

  fun updateTitleFromUrl(url: String?) {
    // A null URL emits nothing, so the previous title stays shown.
    url?.let {
      val host = hostOrEmpty(it)
      emitTitle(host)
    }
  }

  fun loadStartUrl() {
    // With no start URL, no title or start action is emitted.
    if (url == null) {
      timber.log.Timber.e("Unable to start the InAppBrowserActivity because the url is NULL")
    } else {
      val host: String = hostOrEmpty(url)

      emitTitle(host)

      actionsSubject.onNext(StartWebViewAction(url = url))
    }
  }

  fun clearSubscriptions() {
    disposables.clear()
  }

  /**
   * Each call adds two more subscriptions, so calling it twice without clearing handles every
   * event twice; an error is logged and ends that subscription.
   */
  fun bindEvents(events: Observable<WebViewEvent>) {
    events
      .ofType(LoginEvent::class.java)
      .subscribe({ this.handleWebViewLoginEvent(it) }, { timber.log.Timber.e(it) })
      .addTo(disposables)

    events
      .ofType(TrackEvent::class.java)
      .subscribe({ this.handleWebViewTrackEvent(it) }, { timber.log.Timber.e(it) })
      .addTo(disposables)
  }

  /**
   * Returns true only when a navigation link is handed to the navigator; a card item just updates
   * the title and returns null, as do other or null links.
   */
  fun handleDeepLink(link: Link?): Boolean? {
    return when (link) {
      is Link.CardItem -> {
        val url = link.httpUrl
        this.emitTitle(this.hostOrEmpty(url.toString()))
        null
      }

      is Link.NavigationDeepLink -> {
        navigationController.openLink(link)
        true
      }

      else -> null
    }
  }

  fun handleHttpUrl(httpUrl: HttpUrl) {
    emitTitle(hostOrEmpty(httpUrl.toString()))
  }

  /**
   * Drops the web view event subscriptions when the ViewModel is discarded.
   */
  public override fun onCleared() {
    clearSubscriptions()
  }

  companion object
}
