/*
 * Drives a WebView widget. It builds the page URL from the article metadata id and the model's
 * match id, exposes a loading flag for the view to observe, and relays WebView events as widget
 * events. The loading flag starts true and turns false once onPageFinished() is called, and
 * release() disposes the event subscriptions.
 */
package app.tellavel

import article.meta.ArticleMetadata
import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.sport.livecenter.RenveMexLiveCenterModel as LiveCenterModel
import timber.log.Timber
import webview.events.WebViewEvent
import app.widget4.SubscriptionState
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.player3.Releasable

class LiveCenterViewModel(
    private val configuration: ArticleMetadata,
    override val model: LiveCenterModel,
    private val widgetCmpRepository: SubscriptionState,
    private val widgetEventSubject: Subject<in WidgetEvent>,
    private val uiScheduler: Scheduler,
) : WidgetController, Releasable {

    val url: String by lazy { buildUrl() }

    private val disposables = CompositeDisposable()
    private val loadingVisibleSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    /**
     * Each step is null-safe. If the id does not parse as an HTTP URL, the result is an empty
     * string, and a null or blank match id leaves out the path parameter.
     */
    fun buildUrl(): String =
        configuration.id
            .toHttpUrlOrNull()
            ?.addPathSegments("assets/dist/static/tellavelLiveCenter.html")
            ?.apply { if (!model.matchId.isNullOrBlank()) addQueryParameter("path", model.matchId) }
            ?.addQueryParameter("is_third_party_content_allowed", isThirdPartyAllowed().toString())
            ?.build()
            ?.toString()
            ?: ""

    private fun isThirdPartyAllowed(): Boolean = widgetCmpRepository.isSubscriptionRequired()

    /**
     * hide() keeps callers from pushing values. A new subscriber gets the current value at once,
     * delivered on the UI scheduler.
     */
    fun observeLoading(): Observable<Boolean> =
        loadingVisibleSubject
            .hide()
            .observeOn(uiScheduler)

    fun onPageFinished() = hideLoading()

    private fun hideLoading() = loadingVisibleSubject.onNext(false)

    fun bindEvents(events: Observable<WebViewEvent>) {
        subscribeToEvleTo(events)
    }

    private fun subscribeToEvleTo(events: Observable<WebViewEvent>) {
        events.map { RenveMexLiveCenterWebViewEvent(this, it) }
            .subscribe(
                widgetEventSubject::onNext,
                Timber::e,
            ).addTo(disposables)
    }

    override fun release() {
        // This disposes rather than clears, so any subscription added afterwards is disposed at
        // once.
        disposables.dispose()
    }
}
