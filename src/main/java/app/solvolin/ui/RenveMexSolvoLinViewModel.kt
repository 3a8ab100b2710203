/*
 * Runs a web page widget for one match by building its URL from the article metadata id, the
 * model's match id and a flag read from the subscription state, and by exposing reload actions and
 * a loading flag on the UI scheduler. Callers bind web view and page events. Web view events and
 * redirects are wrapped with this view model and pushed into the shared widget event subject. A
 * finished load hides the loading indicator, and each subscription emission triggers a reload. All
 * these bindings are collected in one CompositeDisposable, which refresh disposes.
 */
package app.solvolin.ui

import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.sport.solvolin.RenveMexSolvoLinModel
import app.evleto.LoadFinishedEvent
import app.evleto.RedirectEvent
import app.widget4.SubscriptionState
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import webview.events.WebViewEvent

class RenveMexSolvoLinViewModel(
    override val model: RenveMexSolvoLinModel,
    private val uiScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val widgetCmpRepository: SubscriptionState,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: io.reactivex.rxjava3.subjects.Subject<in WidgetEvent>
) : WidgetController {
    /**
     * A PublishSubject keeps nothing, so a reload emitted while no view observes actions is lost.
     */
    private val actionsSubject: io.reactivex.rxjava3.subjects.Subject<RenveMexSolvoLinAction> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Observers first receive true, and then false once a LoadFinishedEvent arrives.
     */
    private val loadingVisibleSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(IS_LOADING_VISIBLE_DEFAULT)

    /**
     * Recomputed on each read, so the flag follows the current subscription state.
     */
    val url: String
        get() = buildUrl()

    /**
     * hide() stops observers from casting back to the subject and emitting actions.
     */
    val actions: io.reactivex.rxjava3.core.Observable<RenveMexSolvoLinAction>
        get() = actionsSubject.hide().observeOn(uiScheduler)

    fun reload() {
        emitReload()
    }

    fun observeLoadingVisible(): io.reactivex.rxjava3.core.Observable<Boolean> {
        return loadingVisibleSubject
            .hide()
            .observeOn(uiScheduler)
    }

    /**
     * The result becomes the is_third_party_content_allowed query value in buildUrl.
     */
    private fun isThirdPartyContentAllowed(): Boolean {
        return widgetCmpRepository.isSubscriptionRequired()
    }

    fun bindEvents(events: io.reactivex.rxjava3.core.Observable<WebViewEvent>) {
        bindWebViewEvents(events)
        bindRefreshes()
    }

    fun bindPageEvents(events: io.reactivex.rxjava3.core.Observable<Any>) {
        val finishedEvents =
            events.ofType(LoadFinishedEvent::class.java)
        // Each stream logs its error and ends only that binding.
        finishedEvents
            .subscribe(
                { hideLoading() },
                { timber.log.Timber.e(it) }
            )
            .addTo(disposables)

        events.ofType(RedirectEvent::class.java)
            .map { it.reference }
            .map { createRenveMexSolvoLinRedirectEvent(it) }
            .subscribe(
                { emitEvent(it) },
                { timber.log.Timber.e(it) }
            )
            .addTo(disposables)
    }

    /**
     * Disposes every binding made so far; it does not reload the page.
     */
    override fun refresh() {
        disposables.dispose()
    }

    fun bindRefreshes() {
        // Every emission of the subscription state, whatever its value, sends one ReloadAction.
        widgetCmpRepository.observeSubscription()
            .subscribe(
                { reload() },
                { timber.log.Timber.e(it) }
            )
            .addTo(disposables)
    }

    fun bindWebViewEvents(events: io.reactivex.rxjava3.core.Observable<WebViewEvent>) {
        events
            .map { createRenveMexSolvoLinWebViewEvent(it) }
            .subscribe(
                { emitEvent(it) },
                { timber.log.Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun emitReload() {
        actionsSubject.onNext(ReloadAction)
    }

    private fun hideLoading() {
        loadingVisibleSubject.onNext(false)
    }

    // Live ticker page URL for the current match; empty when the base URL cannot be parsed.
    fun buildUrl(): String {
        return widgetConfiguration.id
            .toHttpUrlOrNull()
            ?.addPathSegments("assets/dist/static/tellavelSolvolin.html")
            ?.addQueryParameter("matchId", model.matchId)
            ?.addQueryParameter("is_third_party_content_allowed", isThirdPartyContentAllowed().toString())
            ?.build()
            ?.toString() ?: ""
    }

    private fun createRenveMexSolvoLinRedirectEvent(reference: String): RenveMexSolvoLinRedirectEvent {
        // Carries this view model so receivers of the shared subject can tell which widget
        // redirected.
        return RenveMexSolvoLinRedirectEvent(reference, this)
    }

    private fun createRenveMexSolvoLinWebViewEvent(webViewEvent: WebViewEvent): RenveMexSolvoLinWebViewEvent {
        return RenveMexSolvoLinWebViewEvent(this, webViewEvent)
    }

    private fun emitEvent(event: RenveMexSolvoLinEvent) {
        // Every wrapped event goes to the subject shared with other widgets.
        widgetEventSubject.onNext(event)
    }

    companion object {
        private const val IS_LOADING_VISIBLE_DEFAULT = true
    }
}
