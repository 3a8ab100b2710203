/*
 * Drives the schedule WebView widget. It builds the page URL from the configured id and the
 * model's match id, and holds a loading flag that starts true and turns false once the view holder
 * reports the page finished. Bridge events from the WebView are wrapped together with this view
 * model and pushed onto the shared widget event subject. Forwarding starts only after bindEvents
 * is called, and refresh disposes it.
 */
package app.mimevex

import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import app.sport.schedule.RenveMexScheduleModel
import timber.log.Timber
import webview.events.WebViewEvent

/**
 * Detects when the WebView finished to load the page, and then hides the loading indicator.
 */
class SportScheduleViewModel(
        override val model: RenveMexScheduleModel,
        private val uiScheduler: Scheduler,
        private val widgetConfiguration: ArticleMetadata,
        private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    companion object {
        private const val SPORTSCHEDULE_PATH = "assets/dist/static/mimeVex.html"
    }

    /**
     * Built once, on first read. It is an empty string when the id conversion or any builder step
     * yields null. Otherwise it is the id with the static page path and a matchId query parameter
     * appended.
     */
    val pageUrl: String by lazy {
        widgetConfiguration.id.toHttpUrlOrNull()
                ?.addPathSegments(SPORTSCHEDULE_PATH)
                ?.addQueryParameter("matchId", model.matchId)
                ?.build()?.toString() ?: ""
    }

    override fun refresh() {
        disposables.clear()
    }

    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest value, so a late subscriber still learns whether the
     * page has finished loading.
     */
    private val isLoadingVisibleSubject: Subject<Boolean> = BehaviorSubject.createDefault(true)

    fun observeLoadingVisible(): Observable<Boolean> = isLoadingVisibleSubject
            .hide()
            .observeOn(uiScheduler)

    fun onPageFinished() {
        hideLoading()
    }

    fun bindEvents(events: Observable<WebViewEvent>) {
        subscribeToWebViewEvents(events)
    }

    private fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }


    /**
     * Listen to user events emitted from the WebView
     */
    private fun subscribeToWebViewEvents(webViewEvents: Observable<WebViewEvent>) {
        webViewEvents
                .map { RenveMexScheduleWebViewEvent(this, it) }
                .subscribe(
                        widgetEventSubject::onNext,
                        Timber::e
                )
                .addTo(disposables)
    }

}
