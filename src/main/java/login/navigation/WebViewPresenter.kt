/*
 * Routes embedded-content and web-view events from the app event stream to page navigation, the
 * widget action subject, consent dismissal and analytics. start() subscribes once to the
 * EmbeddedContentEvent items; subscribeEmbeddedStream fans them out by subtype and unwraps
 * web-view events into subscribeWebViewStream, whose composite nests inside the outer one. The
 * returned handle is stored in the single disposables field, so stop() clears every branch and
 * reset() clears then resubscribes. Errors on any branch are only logged through Timber.
 */
package login.navigation

import androidx.annotation.VisibleForTesting
import app.events.AppEvent
import ch.blick.news.news.data.page.Metadata
import app.embedded.webview.EmbeddedContentAcceptAllCookiesClickEvent
import app.embedded.webview.EmbeddedContentCmpMoreInfoClickEvent
import app.embedded.webview.EmbeddedContentEvent
import app.embedded.webview.EmbeddedContentRedirectEvent
import app.embedded.webview.EmbeddedContentWebViewEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import io.reactivex.rxjava3.subjects.Subject
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import timber.log.Timber
import app.analytics4.GenericEventTracker
import webview.events.CmpEnableAllCategoriesEvent
import webview.events.CmpShowMoreInfoEvent
import webview.events.InWebViewNavigationEvent
import webview.events.LoginEvent
import webview.events.NavigateEvent
import webview.events.TrackEvent
import webview.events.WebViewEvent

/**
 * Implements Resettable: start() subscribes, reset() resubscribes, and stop() unsubscribes.
 */
internal class WebViewPresenter(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val webViewTracker: GenericEventTracker,
    private val widgetControllerActionSubject: Subject<Any>,
) : Resettable {

    /**
     * Holds at most one entry, the composite returned by subscribeEmbeddedStream; its size doubles
     * as the "already subscribed" flag.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read on each access, so navigation and tracking use the metadata current when the event
     * arrives, not at construction.
     */
    private val metadata: Metadata get() = metadataProvider.metadata

    private fun subscribeEmbeddedEvents() {
        // Stops a second start() without stop() from adding a duplicate set of handlers, which
        // would make each event navigate or track twice; after clear() the size is 0 again, so
        // resubscribing works.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // ofType filters and casts, so every other AppEvent kind is dropped here.
        val embeddedContentEvents = events.ofType(EmbeddedContentEvent::class.java)
        subscribeEmbeddedStream(embeddedContentEvents)
            .addTo(disposables)
    }

    private fun closeNavigation() {
        // Used for both CMP "more info" events; it delegates to the navigator's openComments.
        navigationController.openComments()
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    private fun goToLogin(loginEvent: LoginEvent) {
        // Login and dismiss are not handled here but pushed as LoginNavigationEvent values onto
        // the shared subject for its listeners.
        widgetControllerActionSubject.onNext(LoginNavigationEvent.GoToLogin(loginEvent))
    }

    private fun emitCloseAction() {
        widgetControllerActionSubject.onNext(LoginNavigationEvent.Dismiss)
    }

    private fun trackWebViewEvent(trackEvent: TrackEvent) {
        webViewTracker.trackEvent(metadata, trackEvent)
    }

    private fun clearConsent() {
        cmpRepository.dismiss()
    }

    // Collects the subscriptions in a new composite that the caller owns.
    @VisibleForTesting
    fun subscribeEmbeddedStream(
        events: Observable<EmbeddedContentEvent>,
    ): Disposable {
        // This local composite shadows the field; the caller decides where it is stored.
        val disposables = CompositeDisposable()
        events.ofType(EmbeddedContentAcceptAllCookiesClickEvent::class.java)
            .subscribe(
                { clearConsent() },
                Timber::e,
            )
            .addTo(disposables)
        events.ofType(EmbeddedContentCmpMoreInfoClickEvent::class.java)
            .subscribe(
                { closeNavigation() },
                Timber::e,
            )
            .addTo(disposables)
        // If toLinkTarget throws, the error goes to Timber::e and, per RxJava, this redirect
        // branch stops receiving events while the other branches keep running.
        events.ofType(EmbeddedContentRedirectEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe(
                ::goToLink,
                Timber::e,
            )
            .addTo(disposables)
        // Wrapped web-view events are unwrapped and routed by the same rules; adding the nested
        // composite here means disposing the outer one also disposes it.
        subscribeWebViewStream(
            events.ofType(EmbeddedContentWebViewEvent::class.java)
                .map { it.webViewEvent },
        )
            .addTo(disposables)
        return disposables
    }

    // Collects the subscriptions in a new composite that the caller owns.
    @VisibleForTesting
    fun subscribeWebViewStream(
        events: Observable<WebViewEvent>,
    ): Disposable {
        val disposables = CompositeDisposable()
        events.ofType(CmpEnableAllCategoriesEvent::class.java)
            .subscribe(
                { clearConsent() },
                Timber::e,
            )
            .addTo(disposables)
        events.ofType(CmpShowMoreInfoEvent::class.java)
            .subscribe(
                { closeNavigation() },
                Timber::e,
            )
            .addTo(disposables)
        // Navigation inside the web view closes the widget instead of opening a page.
        events.ofType(InWebViewNavigationEvent::class.java)
            .subscribe(
                { emitCloseAction() },
                Timber::e,
            )
            .addTo(disposables)
        events.ofType(LoginEvent::class.java)
            .subscribe(
                ::goToLogin,
                Timber::e,
            )
            .addTo(disposables)
        events.ofType(NavigateEvent::class.java)
            .map { it.href.toLinkTarget() }
            .subscribe(
                { goToLink(it) },
                Timber::e,
            )
            .addTo(disposables)
        events.ofType(TrackEvent::class.java)
            .subscribe(
                ::trackWebViewEvent,
                Timber::e,
            )
            .addTo(disposables)
        return disposables
    }

    override fun start() {
        subscribeEmbeddedEvents()
    }

    override fun stop() {
        // clear() disposes the children but leaves the composite usable, unlike dispose(), so a
        // later start() can add to it again.
        disposables.clear()
    }

    override fun reset() {
        // Clearing first is required, otherwise the size guard in subscribeEmbeddedEvents would
        // skip resubscribing.
        disposables.clear()
        subscribeEmbeddedEvents()
    }
}
