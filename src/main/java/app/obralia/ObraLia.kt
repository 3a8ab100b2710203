/*
 * Embeds a social post in a consent-aware web view and reports user actions as widget events. The
 * web page URL is built from the widget configuration id plus the model URL, and the view model is
 * created from that URL the first time it is read. Consent, render and redirect events coming in
 * as Rx streams drive a placeholder-visibility subject and emit events on the shared widget
 * subject. All subscriptions go into one CompositeDisposable, which refresh disposes together with
 * the view model.
 */
package app.obralia

import androidx.annotation.VisibleForTesting
import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.model.social.SocialTwitterModel
import app.ui.filter.WebViewConsentController
import app.ui.filter.ConsentDeclinedEvent
import app.ui.filter.ConsentGivenEvent
import app.ui.filter.ReadyEvent
import app.ui.filter.ShowWebViewEvent
import app.evleto.RedirectEvent
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import okhttp3.HttpUrl
import timber.log.Timber
import webview.events.RenderFinishedEvent
import webview.events.WebViewEvent

class ObraLia(
    private val cmpAwareWebViewModelFactory: WebViewConsentController.Factory,
    override val model: SocialTwitterModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    /**
     * This is lazy, so the first read builds the URL, creates the view model and subscribes to its
     * events. It stays null when no URL can be built.
     */
    val viewModel: WebViewConsentController? by lazy { createViewModel()?.apply { subscribeToEvents(events) } }
    val url: HttpUrl? by lazy { buildUrl() }
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * The subject starts at true. As a BehaviorSubject it replays its latest value, so a new
     * observer gets the current visibility right away.
     */
    private val isPlaceholderVisibleSubject: Subject<Boolean> by lazy { io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(true) }

    private fun handleRenderFinishedEvent(event: RenderFinishedEvent) {
        Timber.d(event.toString())
        hidePlaceholder()
    }

    private fun hidePlaceholder() {
        isPlaceholderVisibleSubject.onNext(false)
    }

    private fun showPlaceholder() {
        isPlaceholderVisibleSubject.onNext(true)
    }

    fun observePlaceholderVisible(): Observable<Boolean> =
        isPlaceholderVisibleSubject.observeOn(uiScheduler)

    /**
     * The placeholder is shown again before the accept-all-cookies event goes out, so it covers
     * the view until the next render finishes.
     */
    fun requestReload() {
        showPlaceholder()
        widgetEventSubject.onNext(SocialTwitterAcceptAllCookiesClickEvent(this))
    }


    /**
     * Hides the placeholder once the web view has finished rendering.
     */
    fun bindEvents(events: Observable<WebViewEvent>) {
        subscribeRenderEvents(events)
    }

    fun emitOpenEvent() {
        widgetEventSubject.onNext(SocialTwitterCmpMoreInfoClickEvent(this))
    }

    private fun subscribeRenderEvents(events: Observable<WebViewEvent>) {
        // Only RenderFinishedEvent is handled here, and it hides the placeholder. Other web view
        // events are ignored.
        events.ofType(RenderFinishedEvent::class.java)
            .subscribe(this::handleRenderFinishedEvent, Timber::e)
            .addTo(disposables)
    }


    /**
     * React for consent events.
     */
    @VisibleForTesting
    fun subscribeToEvents(events: Observable<Any>) {
        // Each consent event type gets its own subscription. Show and given put the placeholder
        // back, declined hides it, and ready emits the more-info event.
        events.ofType(ShowWebViewEvent::class.java)
            .subscribe({ requestReload() }, Timber::e)
            .addTo(disposables)

        events.ofType(ConsentDeclinedEvent::class.java)
            .subscribe({ hidePlaceholder() }, Timber::e)
            .addTo(disposables)

        events.ofType(ReadyEvent::class.java)
            .subscribe({ emitOpenEvent() }, Timber::e)
            .addTo(disposables)

        events.ofType(ConsentGivenEvent::class.java)
            .subscribe({ showPlaceholder() }, Timber::e)
            .addTo(disposables)
    }

    fun subscribeToWebViewClose(events: Observable<Any>) {
        // The redirect's reference is carried into the widget event, along with this controller as
        // its source.
        events.ofType(RedirectEvent::class.java)
            .map { SocialTwitterRedirectEvent(it.reference, this) }
            .subscribe(widgetEventSubject::onNext, Timber::e)
            .addTo(disposables)
    }

    override fun refresh() {
        // A disposed CompositeDisposable disposes any subscription added to it later, so subscribe
        // calls made after refresh end at once.
        disposables.dispose()
        viewModel?.dispose()
    }

    @VisibleForTesting
    fun buildUrl(): HttpUrl? {
        // The id is parsed as a URL, and if that fails the result is null. The path segments are
        // appended and model.url is added as an already-encoded query value.
        return widgetConfiguration.id.toHttpUrlOrNull()
            ?.addEncodedPathSegments("assets/dist/static/twitter.html")
            ?.addEncodedQueryParameter("url", model.url)
            ?.build()
    }

    @VisibleForTesting
    fun createViewModel(): WebViewConsentController? {
        // Reading url runs its lazy build, so an id that cannot be parsed gives the null branch
        // here.
        val url = url
        return if (url != null) {
            cmpAwareWebViewModelFactory.createForUrl(url = url)
        } else {
            Timber.e(IllegalStateException("Cannot create CmpAwareWebViewModel as url is null"))
            null
        }
    }

    companion object
}
