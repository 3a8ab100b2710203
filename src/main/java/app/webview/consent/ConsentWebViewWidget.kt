/*
 * Wraps a Vimeo video in a consent-aware web view. It builds a page URL from the metadata id and
 * the video URL, then lazily creates a controller for that URL and subscribes to its events. Those
 * events, plus widget load and redirect events, switch a progress-bar flag or are forwarded to the
 * shared widget event subject. Reading viewModel first creates the controller and binds its
 * events, and refresh tears down both the subscriptions and the controller.
 */
package app.webview.consent

import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.ui.filter.ConsentDeclinedEvent
import app.ui.filter.ConsentGivenEvent
import app.ui.filter.ReadyEvent
import app.ui.filter.ShowWebViewEvent
import app.ui.filter.WebViewConsentController
import app.video.vimeo.VideoVimeoModel
import app.evleto.LoadFinishedEvent
import app.evleto.RedirectEvent
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import okhttp3.HttpUrl
import timber.log.Timber

class ConsentWebViewWidget(
    private val cmpAwareWebViewModelFactory: WebViewConsentController.Factory,
    override val model: VideoVimeoModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetController {

    // The view model's events are bound as soon as it is created.
    val viewModel: WebViewConsentController? by lazy {
        // When createViewModel returns null, nothing is bound and lazy caches the null, so later
        // reads do not retry.
        createViewModel()?.also { bindWebViewEvents(it.events) }
    }

    /**
     * Computed once on first read, and null when buildUrl cannot produce a URL.
     */
    val url: HttpUrl? by lazy { buildUrl() }

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Starts as true, so new observers see the bar shown until a load-finished or consent-declined
     * event sends false.
     */
    private val progressBarVisibleSubject: Subject<Boolean> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(IS_PROGRESS_BAR_VISIBLE_DEFAULT)

    private fun hideProgressBar() {
        progressBarVisibleSubject.onNext(false)
    }

    private fun showProgressBar() {
        progressBarVisibleSubject.onNext(true)
    }

    /**
     * hide() keeps callers from pushing values, and delivery moves to uiScheduler.
     */
    fun observeProgressBarVisibility(): Observable<Boolean> =
        progressBarVisibleSubject.hide().observeOn(uiScheduler)

    fun requestReload() {
        showProgressBar()
        // The bar is shown before the event is emitted, so a reload starts with the bar visible.
        widgetEventSubject.onNext(VideoVimeoAcceptAllCookiesClickEvent(viewModel = this))
    }

    fun requestClose() {
        widgetEventSubject.onNext(VideoVimeoCmpMoreInfoClickEvent(viewModel = this))
    }

    /**
     * Errors are only logged, and each subscription joins disposables so refresh can end it.
     */
    fun bindWebViewEvents(events: Observable<Any>) {
        events.ofType(ShowWebViewEvent::class.java)
            .subscribe(
                {
                    requestReload()
                }, { Timber.e(it) },
            ).addTo(disposables)

        events.ofType(ConsentDeclinedEvent::class.java).subscribe(
            {
                hideProgressBar()
            }, {
                Timber.e(it)
            },
        ).addTo(disposables)

        events.ofType(ReadyEvent::class.java).subscribe(
            {
                requestClose()
            }, {
                Timber.e(it)
            },
        ).addTo(disposables)

        events.ofType(ConsentGivenEvent::class.java).subscribe(
            {
                showProgressBar()
            }, {
                Timber.e(it)
            },
        ).addTo(disposables)
    }

    fun bindWidgetEvents(events: Observable<Any>) {
        events.ofType(LoadFinishedEvent::class.java)
            .subscribe(
                {
                    hideProgressBar()
                },
                {
                    Timber.e(it)
                },
            ).addTo(disposables)

        events.ofType(RedirectEvent::class.java)
            .map { VideoVimeoRedirectEvent(reference = it.reference, viewModel = this) }
            .subscribe(
                {
                    widgetEventSubject.onNext(it)
                },
                {
                    Timber.e(it)
                },
            ).addTo(disposables)
    }

    override fun refresh() {
        // A disposed CompositeDisposable disposes anything added later at once, so binds after
        // refresh have no effect.
        disposables.dispose()
        viewModel?.dispose()
    }

    fun buildUrl(): HttpUrl? {
        return widgetConfiguration.id.toHttpUrlOrNull()
            ?.addEncodedPathSegments("assets/dist/static/vimeo.html")
            ?.addEncodedQueryParameter("url", model.url)
            ?.build()
    }

    fun createViewModel(): WebViewConsentController? {
        val viewUrl = url
        return if (viewUrl != null) {
            cmpAwareWebViewModelFactory.createForUrl(url = viewUrl)
        } else {
            // The exception is only built so Timber logs a stack trace; it is never thrown.
            IllegalStateException("Cannot create CmpAwareWebViewModel as url is null").also { Timber.e(it) }
            null
        }
    }

    companion object {
        private const val IS_PROGRESS_BAR_VISIBLE_DEFAULT = true
    }
}
