/*
 * Drives a consent-gated WebView through two streams: actions, which carries ConsentAction
 * commands for a view to apply on uiScheduler, and events, which carries untyped notifications.
 * loadWebView shows and loads content when forced or when isSubscriptionRequired returns true, and
 * hides it otherwise. When not forced, it also follows observeSubscription, so that later values
 * show or hide the content. Both streams are PublishSubjects, so a subscriber that attaches after
 * an emission misses it. dispose ends only the subscription to subscription-state changes.
 */
package app.ui.filter

import app.extensions.addTo
import app.widget4.SubscriptionState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import okhttp3.HttpUrl
import timber.log.Timber

class WebViewConsentController(
    private val forceWebViewShown: Boolean,
    private val htmlCode: String?,
    private val uiScheduler: Scheduler,
    private val url: HttpUrl?,
    private val widgetCmpRepository: SubscriptionState
) {
    private val actionsSubject: Subject<ConsentAction> by lazy { PublishSubject.create<ConsentAction>() }
    private val disposables = CompositeDisposable()
    private val eventsSubject: Subject<Any> by lazy { PublishSubject.create<Any>() }

    /**
     * Each get builds a new read-only wrapper: hide stops callers from casting back to the
     * Subject, and observeOn delivers on uiScheduler whatever thread emitted.
     */
    val actions: Observable<ConsentAction>
        get() = actionsSubject.hide().observeOn(uiScheduler)

    /**
     * Unlike actions, events are delivered on whichever thread called the emitting method.
     */
    val events: Observable<Any>
        get() = eventsSubject.hide()

    private fun subscribeToConsentChanges() {
        // Each emitted boolean re-runs handleWebViewConsentGivenChanged; a stream error is logged
        // through Timber and ends this subscription.
        widgetCmpRepository.observeSubscription().subscribe(
            this::handleWebViewConsentGivenChanged,
            Timber::e
        ).addTo(disposables)
    }

    fun hideWebView() {
        actionsSubject.onNext(HideConsentAction)
    }

    fun showWebView() {
        actionsSubject.onNext(ShowConsentAction)
    }

    fun handleWebViewConsentGivenChanged(isWebViewConsentGiven: Boolean) {
        if (isWebViewConsentGiven) {
            showConsent()
            loadContent(htmlCode, url)
        } else {
            hideConsent()
        }
    }

    fun loadWebView(forceWebViewShown: Boolean, htmlCode: String?, url: HttpUrl?) {
        // A forced controller shows and loads at once and never subscribes to consent changes, so
        // later subscription-state values cannot hide it.
        if (forceWebViewShown) {
            showConsent()
            loadContent(htmlCode, url)
        } else {
            if (widgetCmpRepository.isSubscriptionRequired()) {
                showConsent()
                loadContent(htmlCode, url)
            } else {
                hideConsent()
            }
            // The subscription starts after the initial decision, so isSubscriptionRequired
            // settles the first state and the stream's values drive every later show or hide.
            subscribeToConsentChanges()
        }
    }

    fun injectJavascript(jsCode: String) {
        actionsSubject.onNext(InjectJavascriptCodeAction(jsCode))
    }

    fun loadUrl(url: HttpUrl) {
        actionsSubject.onNext(LoadWebViewWithUrlAction(url.toString()))
    }

    fun loadHtml(htmlCode: String) {
        actionsSubject.onNext(LoadWebViewWithHtmlCodeAction(htmlCode))
    }

    /**
     * HTML takes precedence: with both htmlCode and url set, only LoadWebViewWithHtmlCodeAction is
     * emitted. With neither set, no action is emitted and only a verbose log line is written.
     */
    fun loadContent(htmlCode: String?, url: HttpUrl?) {
        if (htmlCode != null) {
            loadHtml(htmlCode)
        } else if (url != null) {
            loadUrl(url)
        } else {
            Timber.v("Could not load web view content as url and html code are null")
        }
    }

    fun notifyConsentPageShown() {
        eventsSubject.onNext(ShowWebViewEvent)
    }

    fun notifyLoadFailed() {
        eventsSubject.onNext(ReadyEvent)
    }

    /**
     * Repeats the show-or-hide decision with the values given to the constructor.
     */
    fun reload() {
        loadWebView(forceWebViewShown, htmlCode, url)
    }

    fun dispose() {
        disposables.dispose()
    }

    fun clearWebView() {
        actionsSubject.onNext(ClearWebViewAction)
    }

    fun hideConsent() {
        clearWebView()
        hideWebView()
        eventsSubject.onNext(ConsentDeclinedEvent)
    }

    /**
     * The emission order is ClearWebViewAction, then ShowConsentAction, then ConsentGivenEvent,
     * and callers follow it with loadContent's action, if there is one.
     */
    fun showConsent() {
        clearWebView()
        showWebView()
        eventsSubject.onNext(ConsentGivenEvent)
    }

    companion object

    /**
     * Holds the shared scheduler and SubscriptionState, so callers choose only the forcing flag
     * and one content source; each method leaves the other source null.
     */
    class Factory(private val uiScheduler: Scheduler, private val widgetCmpRepository: SubscriptionState) {

        fun createForUrl(forceWebViewShown: Boolean = false, url: HttpUrl) = WebViewConsentController(
            forceWebViewShown = forceWebViewShown,
            url = url,
            htmlCode = null,
            uiScheduler = uiScheduler,
            widgetCmpRepository = widgetCmpRepository,
        )

        fun createForHtml(forceWebViewShown: Boolean, htmlCode: String) = WebViewConsentController(
            forceWebViewShown = forceWebViewShown,
            url = null,
            htmlCode = htmlCode,
            uiScheduler = uiScheduler,
            widgetCmpRepository = widgetCmpRepository,
        )
    }
}
