/*
 * Drives an Instagram embed shown in a web view behind a consent step. The content URL is built
 * lazily from the metadata id plus the model's post URL. The consent-aware view model is then
 * created lazily from that URL. Consent and web view events switch a placeholder flag held in a
 * BehaviorSubject, or are turned into widget events on the shared subject. Every subscription is
 * added to one CompositeDisposable, which refresh clears.
 */
package social.instagram

import app.extensions.addTo
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.ui.filter.WebViewConsentController as CmpAwareWebViewModel
import app.ui.filter.ConsentDeclinedEvent
import app.ui.filter.ConsentGivenEvent
import app.ui.filter.ReadyEvent
import app.ui.filter.ShowWebViewEvent
import app.evleto.RedirectEvent
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.disposables.CompositeDisposable
import okhttp3.HttpUrl
import app.model.instagram.SocialInstagramModel as InstagramModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import timber.log.Timber
import webview.events.RenderFinishedEvent
import webview.events.WebViewEvent

class ZalnoMexWidget(
    private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory,
    override val model: InstagramModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) :
    WidgetController {

    // The view model's events are subscribed to as soon as it is created.
    val zalnoMexModel: CmpAwareWebViewModel? by lazy {
        // Stays null if no content URL can be built, and then no consent events are subscribed.
        // Lazy caches that null, so creation is not retried.
        createCmpViewModel()?.also { subscribeToWidgetEvents(it.events) }
    }

    val webViewContent: HttpUrl? by lazy {
        // Lazy caches the first result, null included, so createCmpViewModel always sees the same
        // URL.
        buildContentUrl()
    }

    private val disposables = CompositeDisposable()

    private val isPlaceholderVisibleSubject: Subject<Boolean> by lazy {
        // Starts true, so an observer that subscribes before any event still sees the placeholder
        // shown. The BehaviorSubject replays the latest value to each new subscriber.
        BehaviorSubject.createDefault(true)
    }

    fun observePlaceholderVisible(): Observable<Boolean> {
        // Values are delivered on uiScheduler, because they drive view state.
        return isPlaceholderVisibleSubject.observeOn(uiScheduler)
    }

    private fun showPlaceholder() {
        isPlaceholderVisibleSubject.onNext(true)
    }

    private fun hidePlaceholder() {
        isPlaceholderVisibleSubject.onNext(false)
    }

    private fun handleRenderFinishedEvent(event: RenderFinishedEvent) {
        Timber.d(event.toString())
        hidePlaceholder()
    }

    fun emitWidgetReady() {
        showPlaceholder()
        widgetEventSubject.onNext(SocialInstagramAcceptAllCookiesClickEvent(this))
    }

    fun bindEvents(events: Observable<WebViewEvent>) {
        subscribeRenderFinished(events)
    }

    fun emitPageRequest() {
        widgetEventSubject.onNext(SocialInstagramCmpMoreInfoClickEvent(viewModel = this))
    }

    /**
     * ShowWebView shows the placeholder and emits an event; ConsentDeclined hides it; Ready emits
     * the page event; ConsentGiven shows it. Each error handler only logs, which ends that one
     * subscription without crashing.
     */
    fun subscribeToWidgetEvents(events: Observable<Any>) {
        events.ofType(ShowWebViewEvent::class.java)
            .subscribe(
                { emitWidgetReady() },
                { Timber.e(it) }
            ).addTo(disposables)

        events.ofType(ConsentDeclinedEvent::class.java)
            .subscribe(
                { hidePlaceholder() },
                { Timber.e(it) }
            ).addTo(disposables)

        events.ofType(ReadyEvent::class.java)
            .subscribe(
                { emitPageRequest() },
                { Timber.e(it) }
            ).addTo(disposables)

        events.ofType(ConsentGivenEvent::class.java)
            .subscribe(
                { showPlaceholder() },
                { Timber.e(it) },
            ).addTo(disposables)
    }

    fun subscribeToWebViewClicks(events: Observable<Any>) {
        events.ofType(RedirectEvent::class.java)
            .map {
                // Pairs the redirect reference with this controller, so subscribers of the shared
                // subject know which widget sent it.
                SocialInstagramRedirectEvent(
                    reference = it.reference,
                    viewModel = this,
                )
            }
            .subscribe(
                { widgetEventSubject.onNext(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun subscribeRenderFinished(events: Observable<WebViewEvent>) {
        events.ofType(RenderFinishedEvent::class.java)
            .subscribe(
                { handleRenderFinishedEvent(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    fun buildContentUrl(): HttpUrl? {
        // The relative path resolves against the id URL and replaces its last path segment, so a
        // path /a/b becomes /a/assets/dist/static/instagram.html. The result is null if the id is
        // not an http(s) URL.
        return widgetConfiguration.id.toHttpUrlOrNull()?.newBuilder("assets/dist/static/instagram.html")
            ?.addQueryParameter("url", model.url)
            ?.build()
    }

    fun createCmpViewModel(): CmpAwareWebViewModel? {
        val url = webViewContent
        return if (url != null) {
            cmpAwareWebViewModelFactory.createForUrl(url = url)
        } else {
            // Logs instead of throwing, so a bad id leaves the widget without a view model rather
            // than crashing.
            Timber.e(IllegalStateException("Cannot create CmpAwareWebViewModel as url is null"))
            null
        }

    }

    override fun refresh() {
        // clear disposes all current subscriptions but keeps the container usable for new ones.
        disposables.clear()
        zalnoMexModel?.dispose()
    }

    companion object
}
