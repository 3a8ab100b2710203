/*
 * Shows a widget's web page in a WebView and tracks whether its loading indicator should be
 * visible. The page address is built once from the metadata id, a fixed asset path and the model
 * url; reading cmpViewModel first creates the consent-aware view model from it and subscribes to
 * its events. Those events, and any web-client events passed in, either change the shared loading
 * subject or are re-emitted on widgetEventSubject, and refresh disposes every subscription
 * together with the view model.
 */
package app.elvarel

import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.ui.filter.WebViewConsentController
import app.ui.filter.ConsentDeclinedEvent
import app.ui.filter.ConsentGivenEvent
import app.ui.filter.ReadyEvent
import app.ui.filter.ShowWebViewEvent
import app.evleto.LoadFinishedEvent
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import okhttp3.HttpUrl
import timber.log.Timber
import java.util.concurrent.TimeUnit
import garnovex.GarnoVexModel

/**
 * Presenter responsible for displaying the TikTok widget in a WebView.
 *
 * @property model Social widget data used for building the widget web URL.
 * @property uiScheduler Rx Scheduler used for updating UI.
 * @property widgetConfiguration Configuration of the current widget.
 * @property widgetEventSubject External event subject where emitting widget events.
 */
internal class ElvaRelPresenter(
    private val cmpAwareWebViewModelFactory: WebViewConsentController.Factory,
    override val model: GarnoVexModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    /**
     * The initializer runs once on first read; when webUrl is null this stays null and no
     * widget-event subscriptions are made.
     */
    val cmpViewModel: WebViewConsentController?
        by lazy {
            createViewModel()?.also { viewModel ->
                subscribeToWidgetEvents(viewModel.events)
            }
        }

    /**
     * Built on first read and cached, including a null result.
     */
    val webUrl: HttpUrl? by lazy { buildWebUrl() }

    private val disposables = CompositeDisposable()
    /**
     * Starts at true, so a new observer immediately receives "shown" until a hide value arrives.
     */
    private val isLoadingVisibleSubject: Subject<Boolean> = BehaviorSubject.createDefault(true)

    /**
     * hide() keeps callers from casting back to the subject. observeOn is needed because the
     * delayed hide from LoadFinishedEvent is emitted on RxJava's computation scheduler.
     */
    fun observeLoadingVisibility(): Observable<Boolean> {
        return isLoadingVisibleSubject
            .hide()
            .observeOn(uiScheduler)
    }

    fun onReloadRequested() {
        showLoadingIndicator()

        widgetEventSubject.onNext(
            AcceptAllCookiesClickEvent(
                widget = this
            ))
    }

    /**
     * If the metadata id does not convert, each safe call short-circuits and null is returned.
     * Otherwise the asset path segments are appended and the url query parameter is set to the
     * model url.
     */
    fun buildWebUrl(): HttpUrl? {
        return widgetConfiguration.id.toHttpUrlOrNull()
            ?.addPathSegments(WEB_PAGE_PATH)
            ?.addQueryParameter(PAGE_URL_QUERY_PARAMETER, model.url)
            ?.build()
    }

    fun onRetryRequested() {
        widgetEventSubject.onNext(
            CmpMoreInfoClickEvent(
                widget = this
            ))
    }

    /**
     * Each event type has its own filtered subscription on the same stream. An error is logged and
     * ends only that subscription.
     */
    @Suppress("CheckResult")
    fun subscribeToWidgetEvents(events: Observable<Any>) {
        val logTree = Timber.Forest

        events
            .ofType(ShowWebViewEvent::class.java)
            .subscribe(
                { onReloadRequested() },
                logTree::e
            )
            .addTo(disposables)

        events
            .ofType(ConsentDeclinedEvent::class.java)
            .subscribe(
                { hideLoadingIndicator() },
                logTree::e
            )
            .addTo(disposables)

        events
            .ofType(ReadyEvent::class.java)
            .subscribe(
                { onRetryRequested() },
                logTree::e
            )
            .addTo(disposables)

        events
            .ofType(ConsentGivenEvent::class.java)
            .subscribe(
                { showLoadingIndicator() },
                logTree::e
            )
            .addTo(disposables)
    }

    @Suppress("CheckResult")
    fun subscribeToWebViewClientEvents(events: Observable<Any>) {
        val logTree = Timber.Forest

        // The loading indicator is hidden one second after the page has finished loading.
        events
            .ofType(LoadFinishedEvent::class.java)
            .delay(1L, TimeUnit.SECONDS)
            .subscribe(
                { hideLoadingIndicator() },
                logTree::e
            )
            .addTo(disposables)

        // Turns the web client's redirect into this package's RedirectEvent, keeping the reference
        // and attaching this presenter as the widget.
        events
            .ofType(app.evleto.RedirectEvent::class.java)
            .map { RedirectEvent(reference = it.reference, widget = this) }
            .subscribe(
                widgetEventSubject::onNext,
                logTree::e
            )
            .addTo(disposables)
    }

    override fun refresh() {
        // This also cancels a pending delayed hide of the loading indicator.
        disposables.dispose()
        cmpViewModel?.dispose()
    }

    /**
     * When no URL could be built, the factory is not called. An IllegalStateException is logged
     * instead and null is returned.
     */
    fun createViewModel(): WebViewConsentController? {
        return webUrl?.let { url ->
            cmpAwareWebViewModelFactory.createForUrl(url = url)
        } ?: run {
            val exception = IllegalStateException(
                "Cannot create CmpAwareWebViewModel as url is null"
            )
            Timber.e(exception)
            null
        }
    }

    private fun hideLoadingIndicator() {
        isLoadingVisibleSubject.onNext(false)
    }

    private fun showLoadingIndicator() {
        isLoadingVisibleSubject.onNext(true)
    }

    companion object {
        private const val WEB_PAGE_PATH = "assets/dist/static/tiktok.html"
        private const val PAGE_URL_QUERY_PARAMETER = "url"
    }
}
