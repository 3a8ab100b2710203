/*
 * Turns web view events from the app event stream into consent, navigation, tracking and widget
 * controller actions. The app events are filtered down to schedule widget web view events,
 * unwrapped to their inner WebViewEvent, and each event type is routed to its own handler. Login
 * and close requests are not handled here; they are pushed as WebViewAction values onto the shared
 * subject. All live subscriptions sit in one CompositeDisposable: start subscribes, stop clears,
 * and reset clears then subscribes again.
 */
package app.webview

import androidx.annotation.VisibleForTesting
import app.analytics4.GenericEventTracker
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.mimevex.ScheduleWidgetEvent
import app.mimevex.RenveMexScheduleWebViewEvent as SportScheduleWebViewEvent
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.events.AppEvent
import webview.events.InWebViewNavigationEvent as CloseEvent
import webview.events.CmpEnableAllCategoriesEvent
import webview.events.CmpShowMoreInfoEvent
import webview.events.LoginEvent
import webview.events.NavigateEvent
import webview.events.TrackEvent
import webview.events.WebViewEvent
import ch.blick.news.news.data.page.Metadata
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.Subject
import timber.log.Timber

class WebViewPresenter(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val webViewTracker: GenericEventTracker,
    private val widgetControllerActionSubject: Subject<Any>
) : Resettable {

    /**
     * Read from the holder on each access, so handlers use the metadata current when the event
     * arrives, which may be null.
     */
    private val metadata: Metadata?
        get() = metadataProvider.metadata

    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        subscriptions.clear()
    }

    override fun reset() {
        subscriptions.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // mapWebViewEvents adds exactly one disposable, so the size is 0 or 1. A second start
        // without a stop logs this warning and adds nothing, which keeps handlers from running
        // twice.
        if (subscriptions.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        mapWebViewEvents(events.ofType(ScheduleWidgetEvent::class.java))
            .addTo(subscriptions)
    }

    /**
     * Filters in two stages, first to the aliased schedule web view event subtype and then to its
     * wrapped webViewEvent. The returned disposable cancels every handler at once.
     */
    fun mapWebViewEvents(events: Observable<ScheduleWidgetEvent>): Disposable =
        bindWebViewEvents(
            events
                .ofType(SportScheduleWebViewEvent::class.java)
                .map { it.webViewEvent }
        )

    @VisibleForTesting
    fun bindWebViewEvents(events: Observable<WebViewEvent>): Disposable {
        // The source is subscribed once per event type below, so an event that matches none of the
        // six types is ignored. Under the Rx contract an error ends only the subscription that
        // received it, after it is logged.
        val disposables = CompositeDisposable()

        events.ofType(CmpEnableAllCategoriesEvent::class.java)
            .subscribe(
                { refreshConsent() },
                { error -> Timber.e(error) }
            ).addTo(disposables)

        events.ofType(CmpShowMoreInfoEvent::class.java)
            .subscribe(
                { goBack() },
                { error -> Timber.e(error) }

            ).addTo(disposables)

        events.ofType(CloseEvent::class.java)
            .subscribe(
                { emitClose() },
                { error -> Timber.e(error) }

            ).addTo(disposables)

        events.ofType(LoginEvent::class.java)
            .subscribe(
                { loginEvent -> goToLogin(loginEvent) },
                { error -> Timber.e(error) }

            )
            .addTo(disposables)
        // If toLinkTarget throws, the error reaches the logging handler and this subscription
        // stops, so later navigate events are ignored.
        events.ofType(NavigateEvent::class.java)
            .map { event -> event.href.toLinkTarget() }
            .subscribe(
                { linkTarget -> openLink(linkTarget) },
                { error -> Timber.e(error) }
            ).addTo(disposables)
        events.ofType(TrackEvent::class.java)
            .subscribe(
                { trackEvent -> trackWebViewEvent(trackEvent) },
                { error -> Timber.e(error) }

            ).addTo(disposables)

        return disposables
    }

    private fun openLink(linkTarget: Link) {
        navigationController.goToLink(
            link = linkTarget,
            metadata = metadata
        )
    }

    private fun goToLogin(loginEvent: LoginEvent) {
        // Whatever observes the subject receives the login event unchanged inside the action.
        widgetControllerActionSubject.onNext(WebViewAction.GoToLogin(loginEvent))
    }

    private fun emitClose() {
        widgetControllerActionSubject.onNext(WebViewAction.Close)
    }


    private fun refreshConsent() {
        cmpRepository.dismiss()
    }

    private fun goBack() {
        // Despite its name, goBack forwards to the navigator's openComments.
        navigationController.openComments()
    }

    private fun trackWebViewEvent(trackEvent: TrackEvent) {
        webViewTracker.trackEvent(metadata, trackEvent)
    }
}
