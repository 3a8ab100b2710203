/*
 * Sends analytics for a dossier screen by subscribing to a shared app event stream. start binds
 * three subscriptions, for dossier screen events, widget lifecycle events and user popup events,
 * observed on the computation scheduler and held in one CompositeDisposable. stop clears them, and
 * restart clears and then rebinds. Each tracker call reads the provider's current metadata at the
 * moment an event arrives, together with the fixed path.
 */
package app.events5

import action.DossierNavigationBackEvent
import action.DossierStatusEvent
import action.ScreenContract as DossierViewModelEvent
import androidx.annotation.VisibleForTesting
import app.analytics4.MyServicesTracker
import app.extensions.addTo
import app.ui.extensions.isStandalone
import app.ui.nav.WidgetEvent
import app.ui.nav.MetadataSource
import app.ui.nav.ViewStartedEvent
import ch.blick.news.news.data.page.Metadata
import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import tracking.DossierTracker
import ui.userpopup.MyServiceClick
import ui.userpopup.UserPopupEvent as UserPopupWindowUiEvent

class DossierViewModel(
  private val computationScheduler: Scheduler,
  private val events: Observable<AppEvent>,
  private val metadataProvider: MetadataSource,
  private val path: String,
  private val tracker: DossierTracker,
  private val userPopupWindowTracker: MyServicesTracker
) {

  private val disposables = CompositeDisposable()

  /**
   * Lazy, so one observeOn wrapper is built on first use and reused by every later rebind.
   */
  private val eventsOnBackgroundThread: Observable<AppEvent> by lazy {
    events.observeOn(computationScheduler)
  }

  private val metadata: Metadata?
    get() = metadataProvider.metadata

  fun start() {
    bindEvents(eventsOnBackgroundThread)
  }

  fun stop() {
    disposeAll()
  }

  fun restart() {
    // Clearing first keeps restart from stacking a second set of subscriptions, which would track
    // each event twice.
    disposeAll()
    bindEvents(eventsOnBackgroundThread)
  }

  private fun bindEvents(events: Observable<AppEvent>) {
    dossierEvents(events.ofType(DossierViewModelEvent::class.java))
      .addTo(disposables)

    lifecycleEvents(events.ofType(WidgetEvent::class.java))
      .addTo(disposables)

    userPopupEvents(events.ofType(UserPopupWindowUiEvent::class.java))
      .addTo(disposables)
  }

  private fun disposeAll() {
    // clear, unlike dispose, leaves the container usable, so start after stop can add to it again.
    disposables.clear()
  }

  private fun trackMyServiceClicked() {
    userPopupWindowTracker.trackClick(metadata)
  }

  private fun trackStatus() {
    tracker.trackStatus(metadata)
  }

  private fun trackPageView() {
    tracker.trackPageView(false, metadata, path)
  }

  private fun trackRepeatedPageView() {
    tracker.trackPageView(true, metadata, path)
  }

  @VisibleForTesting
  fun dossierEvents(events: Observable<DossierViewModelEvent>): Disposable {
    // Bundles the four subscriptions below so the caller gets a single Disposable.
    val disposables = CompositeDisposable()

    // A null screenResult fails the == true check, so only standalone results with loaded metadata
    // count as a page view.
    events.ofType(DossierNavigationBackEvent::class.java)
      .filter { metadata != null }
      .filter { it.screenResult?.isStandalone() == true }
      .subscribe({ trackPageView() }, Timber::e)
      .addTo(disposables)

    val status = events.ofType(DossierStatusEvent::class.java)

    // firstElement and skip(1) count per subscription, so statuses 0, 5, 0 yield a page view, a
    // status and a repeated view, and a restart begins counting again.
    val fresh = status.filter { it.data.status.code == 0 }

    // The first status with code 0 is a page view, any later one a repeated view
    fresh.firstElement()
      .subscribe({ trackPageView() }, Timber::e)
      .addTo(disposables)

    fresh.skip(1L)
      .subscribe({ trackRepeatedPageView() }, Timber::e)
      .addTo(disposables)

    status
      .filter { it.data.status.code != 0 }
      .subscribe({ trackStatus() }, Timber::e)
      .addTo(disposables)

    return disposables
  }

  /**
   * Every started view with metadata is tracked as a first-time page view.
   */
  @VisibleForTesting
  fun lifecycleEvents(events: Observable<WidgetEvent>): Disposable =
    events.ofType(ViewStartedEvent::class.java)
      .filter { metadata != null }
      .subscribe({ trackPageView() }, Timber::e)

  /**
   * There is no metadata check here, so the click is tracked even while metadata is null.
   */
  @VisibleForTesting
  fun userPopupEvents(events: Observable<UserPopupWindowUiEvent>): Disposable =
    events.ofType(MyServiceClick::class.java)
      .subscribe({ trackMyServiceClicked() }, Timber::e)
}
