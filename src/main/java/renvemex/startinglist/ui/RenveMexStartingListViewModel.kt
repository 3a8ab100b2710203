/*
 * Drives a web-page starting-list widget by building the page URL from the configuration id and
 * the model's matchId. It keeps a loading flag true until the web client reports a finished load.
 * Redirects from that client are forwarded as widget events to the shared subject. bindEvents must
 * receive the client's event stream, and refresh drops those subscriptions.
 */
package renvemex.startinglist.ui

import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.evleto.LoadFinishedEvent
import app.evleto.RedirectEvent
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import renvemex.RenveMexStartingListModel
import timber.log.Timber

class RenveMexStartingListViewModel(
    override val model: RenveMexStartingListModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    private val disposables = CompositeDisposable()
    /**
     * Starts true so the indicator shows at once; only hideLoading changes it, and only to false.
     */
    private val isLoadingVisibleSubject = BehaviorSubject.createDefault(IS_LOADING_VISIBLE_DEFAULT)

    override fun refresh() {
        // Clears the current subscriptions; those a later bindEvents adds stay active.
        disposables.clear()
    }

    fun observeLoadingVisibility(): Observable<Boolean> {
        // hide stops callers from pushing values, and observeOn moves delivery to the UI
        // scheduler; each new subscriber gets the latest value first.
        return isLoadingVisibleSubject.hide().observeOn(uiScheduler)
    }

    fun bindEvents(events: Observable<Any>) {
        events.ofType(LoadFinishedEvent::class.java)
            .subscribe({ hideLoading() },
                Timber::e)
            .addTo(disposables)

        // Each RedirectEvent's reference is wrapped with this view model and emitted to listeners
        // outside the widget.
        events
            .ofType(RedirectEvent::class.java)
            .map { it.reference }
            .map(::createRenveMexStartingListRedirectEvent)
            .subscribe(::emitEvent, Timber::e
            )
            .addTo(disposables)
    }

    private fun createRenveMexStartingListRedirectEvent(reference: String): RenveMexStartingListRedirectEvent {
        return RenveMexStartingListRedirectEvent(reference, this)
    }

    private fun emitEvent(event: RenveMexStartingListEvent) {
        widgetEventSubject.onNext(event)
    }

    private fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }

    /**
     * Built once on first access, so later changes to the model or configuration do not alter it.
     */
    val url by lazy {
        buildStartingListUrl()
    }

    fun buildStartingListUrl(): String {
        // A null from toHttpUrlOrNull yields an empty string; otherwise the fixed asset path is
        // appended and matchId added as a query parameter.
        return widgetConfiguration.id.toHttpUrlOrNull()
            ?.addPathSegments("assets/dist/static/tellavelStartingList.html")
            ?.addQueryParameter("matchId", model.matchId)
            ?.build()
            ?.toString()
            ?: ""
    }

    companion object {
        private const val IS_LOADING_VISIBLE_DEFAULT = true
    }
}
