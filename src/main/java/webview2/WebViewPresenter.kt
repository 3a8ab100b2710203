/*
 * Routes web view events into navigation, login and dismiss actions, tracking and consent
 * dismissal. start subscribes to the shared event stream filtered to RenveMexSolvoLinEvent.
 * subscribeToEvents splits that stream into redirects and wrapped WebViewEvents, and
 * subscribeToWebViewEvents sends each wrapped event, by its concrete type, to a private handler.
 * Login and dismiss requests are pushed as WebViewAction values into widgetControllerActionSubject
 * rather than handled here. All subscriptions end up in one CompositeDisposable, which stop and
 * reset clear.
 */
package webview2

import app.events.AppEvent
import ch.blick.news.news.data.page.Metadata
import app.extensions.addTo
import app.extensions.toLinkTarget
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.net.target.Link
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.solvolin.ui.RenveMexSolvoLinRedirectEvent as SolvoLinRedirectEvent
import app.solvolin.ui.RenveMexSolvoLinEvent
import app.solvolin.ui.RenveMexSolvoLinWebViewEvent
import timber.log.Timber
import app.analytics4.GenericEventTracker
import webview.events.CmpEnableAllCategoriesEvent
import webview.events.CmpShowMoreInfoEvent
import webview.events.InWebViewNavigationEvent
import webview.events.LoginEvent
import webview.events.NavigateEvent
import webview.events.TrackEvent
import webview.events.WebViewEvent

class WebViewPresenter(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val webViewTracker: GenericEventTracker,
    private val widgetControllerActionSubject: Subject<Any>
) : Resettable {

    /**
     * After a successful subscribe this holds one entry, the composite returned by
     * subscribeToEvents, which is what the size() guard checks.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToTickerEvents()
    }

    /**
     * clear() disposes the subscriptions but keeps the set usable, so start can subscribe again
     * afterwards.
     */
    override fun stop() {
        disposables.clear()
    }

    /**
     * Calls clear() on the set before subscribing again; the guard in subscribeToTickerEvents returns
     * early while size() is above zero.
     */
    override fun reset() {
        disposables.clear()
        subscribeToTickerEvents()
    }

    private fun subscribeToTickerEvents() {
        // Calling start twice without stop logs an error here and keeps the existing subscription
        // instead of running every handler twice.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeToEvents(events.ofType(RenveMexSolvoLinEvent::class.java))
            .addTo(disposables)
    }

    /**
     * Read on each access, so navigation and tracking use the provider's metadata at the moment
     * the event arrives.
     */
    private val metadata: Metadata get() = metadataProvider.metadata

    private fun navigateBack() {
        // A CmpShowMoreInfoEvent ends up here and calls openComments on the navigator.
        navigationController.openComments()
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata,
        )
    }

    private fun goToLogin(loginEvent: LoginEvent) {
        // Whoever observes the subject receives GoToLogin carrying the original event and performs
        // the login.
        widgetControllerActionSubject.onNext(
            WebViewAction.GoToLogin(
                loginEvent = loginEvent,
            ),
        )
    }

    private fun sendDismiss() {
        widgetControllerActionSubject.onNext(
            WebViewAction.Dismiss,
        )
    }

    private fun trackWebViewEvent(trackEvent: TrackEvent) {
        webViewTracker.trackEvent(metadata, trackEvent)
    }

    private fun clearCmp() {
        cmpRepository.dismiss()
    }

    /**
     * Public, so a caller can pass its own stream. Disposing the returned composite ends both the
     * redirect and the web view subscriptions together. Each onError only logs, and after an error
     * that subscription stops.
     */
    fun subscribeToEvents(events: Observable<RenveMexSolvoLinEvent>): Disposable {
        val disposables = CompositeDisposable()
        // A redirect's reference is converted with toLinkTarget and then opened through goToLink
        // with the current metadata.
        events.ofType(SolvoLinRedirectEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe(this@WebViewPresenter::goToLink, Timber::e)
            .addTo(disposables)
        subscribeToWebViewEvents(
            events.ofType(RenveMexSolvoLinWebViewEvent::class.java)
                .map { it.webViewEvent },
        ).addTo(disposables)
        return disposables
    }

    /**
     * Each ofType filter subscribes to the source separately, so an event reaches only the handler
     * for its concrete type. WebViewEvent types without a filter here are ignored.
     */
    fun subscribeToWebViewEvents(events: Observable<WebViewEvent>): Disposable {
        val disposables = CompositeDisposable()
        events.ofType(CmpEnableAllCategoriesEvent::class.java)
            .subscribe({ clearCmp() }, Timber::e)
            .addTo(disposables)
        events.ofType(CmpShowMoreInfoEvent::class.java)
            .subscribe({ navigateBack() }, Timber::e)
            .addTo(disposables)
        events.ofType(InWebViewNavigationEvent::class.java)
            .subscribe({ sendDismiss() }, Timber::e)
            .addTo(disposables)
        events.ofType(LoginEvent::class.java)
            .subscribe(this@WebViewPresenter::goToLogin, Timber::e)
            .addTo(disposables)
        // href is converted to a Link the same way as redirect references before navigating.
        events.ofType(NavigateEvent::class.java)
            .map { it.href.toLinkTarget() }
            .subscribe({ goToLink(it) }, Timber::e)
            .addTo(disposables)
        events.ofType(TrackEvent::class.java)
            .subscribe(this@WebViewPresenter::trackWebViewEvent, Timber::e)
            .addTo(disposables)
        return disposables
    }
}
