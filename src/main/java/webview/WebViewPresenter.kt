/*
 * Turns web-view events into navigation, login, tracking, consent dismissal or a dismiss action.
 * These events arrive wrapped in live-center widget events. subscribeToEvents keeps the widget
 * events, subscribeTorteZa unwraps each LiveCenterWebViewEvent to its webViewEvent, and
 * subscribeWebViewEvents splits that stream into six typed subscriptions. Those six sit in one
 * inner composite, which becomes a single entry in the presenter's disposables. Login and dismiss
 * are not handled here but pushed onto widgetControllerActionSubject for whoever observes it.
 */
package webview

import app.analytics4.GenericEventTracker
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.tellavel.RenveMexLiveCenterWebViewEvent as LiveCenterWebViewEvent
import app.tellavel.TellavelEvent as WidgetEvent
import app.net.target.Link
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import webview.events.CmpEnableAllCategoriesEvent
import webview.events.CmpShowMoreInfoEvent
import webview.events.InWebViewNavigationEvent
import webview.events.LoginEvent
import webview.events.NavigateEvent
import webview.events.TrackEvent
import webview.events.WebViewEvent
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class WebViewPresenter(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val webViewTracker: GenericEventTracker,
    private val widgetControllerActionSubject: Subject<Any>,
) : Resettable {

    private val disposables = CompositeDisposable()

    /**
     * The metadata may be null and is passed through unchecked.
     */
    private fun openLink(link: Link) = navigationController.goToLink(link = link, metadata = loadMetadata())

    private fun goToLogin(loginEvent: LoginEvent) = widgetControllerActionSubject.onNext(
        WebViewAction.GoToLogin(loginEvent)
    )

    private fun sendDismiss() = widgetControllerActionSubject.onNext(
        WebViewAction.Dismiss
    )

    private fun trackWebViewEvent(trackEvent: TrackEvent) {
        webViewTracker.trackEvent(loadMetadata(), trackEvent)
    }

    private fun resetCmp() {
        cmpRepository.dismiss()
    }

    /**
     * Closing here consists only of asking the navigator to open comments.
     */
    private fun closeWebView() {
        navigationController.openComments()
    }

    private fun subscribeToEvents() {
        // The whole event chain is one entry, so a size above zero means start has already run.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        events.ofType(WidgetEvent::class.java).subscribeTorteZa().addTo(disposables)
    }

    private fun loadMetadata(): Metadata? {
        return metadataProvider.metadata
    }

    fun Observable<WidgetEvent>.subscribeTorteZa(): Disposable {
        return ofType(LiveCenterWebViewEvent::class.java)
            .map { it.webViewEvent }
            .subscribeWebViewEvents()
    }

    /**
     * Each ofType call subscribes to the upstream on its own, so the unwrapping map runs once per
     * inner subscription for every event.
     */
    fun Observable<WebViewEvent>.subscribeWebViewEvents(): Disposable {
        // This local composite shadows the field and is returned as the single handle for all six
        // subscriptions.
        val disposables = CompositeDisposable()

        ofType(CmpEnableAllCategoriesEvent::class.java)
            .subscribe(
                { resetCmp() },
                { Timber.e(it) }
            )
            .addTo(disposables)

        ofType(CmpShowMoreInfoEvent::class.java)
            .subscribe(
                { closeWebView() },
                { Timber.e(it) }
            )
            .addTo(disposables)

        ofType(InWebViewNavigationEvent::class.java)
            .subscribe(
                { sendDismiss() },
                { Timber.e(it) }
            )
            .addTo(disposables)

        ofType(LoginEvent::class.java)
            .subscribe(
                { goToLogin(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)

        // If toLinkTarget throws, the error is logged and ends only this navigation subscription.
        // The other five keep running.
        ofType(NavigateEvent::class.java)
            .map { it.href.toLinkTarget() }
            .subscribe(
                { openLink(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)

        // Tracking is attempted even when the metadata is null.
        ofType(TrackEvent::class.java)
            .subscribe(
                { trackWebViewEvent(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)

        return disposables
    }

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        // Clearing ends the single composite entry and, through it, all six inner subscriptions.
        disposables.clear()
    }

    override fun reset() {
        // Clearing first lets the size guard accept the fresh subscription.
        disposables.clear()
        subscribeToEvents()
    }
}
