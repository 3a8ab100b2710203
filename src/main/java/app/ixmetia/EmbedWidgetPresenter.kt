/*
 * Drives an embedded web player widget. It builds an embed URL, lazily creates a consent-aware web
 * view controller for it, and turns that controller's events into loading-indicator changes and
 * widget events. The first read of viewModel builds the URL, creates the controller and subscribes
 * to its events, in that order. Loading visibility lives in a subject that starts as visible. All
 * subscriptions share one CompositeDisposable, which refresh disposes.
 */
package app.ixmetia

import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.ui.filter.ConsentDeclinedEvent
import app.ui.filter.ConsentGivenEvent
import app.ui.filter.ReadyEvent
import app.ui.filter.ShowWebViewEvent
import app.ui.filter.WebViewConsentController
import app.evleto.LoadFinishedEvent
import app.evleto.RedirectEvent
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import okhttp3.HttpUrl
import podcast.podigee.IxmeTiaModel

class EmbedWidgetPresenter(
    private val cmpAwareWebViewModelFactory: WebViewConsentController.Factory,
    override val model: IxmeTiaModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {
    /**
     * Disposed by refresh; RxJava disposes anything added to a disposed CompositeDisposable at
     * once, so subscriptions made after refresh stop immediately.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Runs once; the controller's events are subscribed only when a controller was actually
     * created, and refresh does not rebuild it.
     */
    private val webViewModelLazy = lazy {
        createViewModel().also { viewModel ->
            viewModel?.events?.let { subscribeToEvents(it) }
        }
    }
    private val urlLazy = lazy { buildEmbedUrl() }

    val viewModel: WebViewConsentController?
        get() = webViewModelLazy.value

    /**
     * A BehaviorSubject, so a new observer first gets the latest value, or true before any event.
     */
    private val isLoadingVisibleSubject: Subject<Boolean> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(IS_LOADING_VISIBLE_DEFAULT)

    val url: HttpUrl?
        get() = urlLazy.value

    private fun showLoading() = isLoadingVisibleSubject.onNext(true)

    private fun hideLoading() = isLoadingVisibleSubject.onNext(false)

    fun observeLoadingVisibility(): Observable<Boolean> =
        isLoadingVisibleSubject.hide().observeOn(uiScheduler)

    /**
     * The lazy url and controller keep their values.
     */
    override fun refresh() {
        disposables.dispose()
        viewModel?.dispose()
    }

    /**
     * Shows loading before emitting, so observers already see the indicator when the event
     * arrives.
     */
    fun emitClosedEvent() {
        showLoading()
        val event = IxmeTiaAcceptAllCookiesClickEvent(this)
        widgetEventSubject.onNext(event)
    }

    fun emitOpenedEvent() {
        val event = IxmeTiaCmpMoreInfoClickEvent(this)
        widgetEventSubject.onNext(event)
    }

    /**
     * Each event type is routed to its own subscription; errors are only logged, which ends that
     * subscription.
     */
    fun subscribeToEvents(events: Observable<Any>) {
        events
            .ofType(ShowWebViewEvent::class.java)
            .subscribe({ emitClosedEvent() }, { timber.log.Timber.e(it) })
            .addTo(disposables)
        events
            .ofType(ConsentDeclinedEvent::class.java)
            .subscribe({ hideLoading() }, { timber.log.Timber.e(it) })
            .addTo(disposables)
        events
            .ofType(ReadyEvent::class.java)
            .subscribe({ emitOpenedEvent() }, { timber.log.Timber.e(it) })
            .addTo(disposables)
        events
            .ofType(ConsentGivenEvent::class.java)
            .subscribe({ showLoading() }, { timber.log.Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * Must be called separately; nothing in this class passes it an event stream.
     */
    fun subscribeToWebViewClosing(events: Observable<Any>) {
        events
            .ofType(LoadFinishedEvent::class.java)
            .subscribe({ hideLoading() }, { timber.log.Timber.e(it) })
            .addTo(disposables)
        // Wraps the redirect's reference together with this presenter before forwarding it to the
        // widget event subject.
        events
            .ofType(RedirectEvent::class.java)
            .map { IxmeTiaRedirectEvent(it.reference, this) }
            .subscribe(widgetEventSubject::onNext, { timber.log.Timber.e(it) })
            .addTo(disposables)
    }

    fun buildEmbedUrl(): HttpUrl? {
        // If toHttpUrlOrNull returns null, the safe calls make playerUrl null.
        val playerUrl = widgetConfiguration.id.toHttpUrlOrNull()
            ?.addEncodedPathSegments("assets/dist/static/podigee.html")
            ?.addEncodedQueryParameter("url", model.url)
            ?.build()
        // Appended after the query, so the suffix ends up in the "url" parameter.
        return "$playerUrl/embed?context=external".toHttpUrlOrNull()?.build()
    }

    fun createViewModel(): WebViewConsentController? =
        when (val url = url) {
            null -> {
                // Logged rather than thrown, so a widget without a usable URL gets no controller
                // instead of crashing.
                IllegalStateException("Cannot create CmpAwareWebViewModel as url is null").let { timber.log.Timber.e(it) }
                null
            }
            else ->
                cmpAwareWebViewModelFactory.createForUrl(url = url)
        }

    companion object {
        private const val IS_LOADING_VISIBLE_DEFAULT = true
    }
}
