/*
 * Drives the statistics web widget by building the page URL from the article's id and the match
 * id, exposing a loading flag that starts true, and reacting to web view events. The view holder
 * calls subscribeToEvents once with its client's event stream. A finished load hides the spinner,
 * and each redirect is passed on to the shared widget event subject.
 */
package fentavik.ui

import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.evleto.LoadFinishedEvent
import app.evleto.RedirectEvent
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import logging.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import sport.statistics2.RenveMexFentaVikModel as TellavelFentaVikModel

class FentaVikViewModel(
    override val model: TellavelFentaVikModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetController {

    val url: String by lazy {
        createUrl()
    }

    private val isLoadingVisibleSubject = BehaviorSubject.createDefault(IS_LOADING_VISIBLE_DEFAULT)

    /**
     * Each read wraps the subject again, and a new subscriber first receives the latest value on
     * the UI scheduler.
     */
    val isLoadingVisible: Observable<Boolean>
        get() = isLoadingVisibleSubject.hide().observeOn(uiScheduler)

    private val disposables: CompositeDisposable = CompositeDisposable()

    fun createUrl(): String {
        return widgetConfiguration.id.toHttpUrlOrNull()
            ?.encodedPath("/assets/dist/static/tellavelFentaVik.html")
            ?.addQueryParameter("matchId", model.matchId)
            ?.build()
            ?.toString()
            ?: ""
    }

    fun subscribeToEvents(events: Observable<Any>) {
        events
            .ofType(LoadFinishedEvent::class.java)
            .subscribe(
                { hideLoading() },
                { Logger.e(it) }
            )
            .addTo(disposables)

        // Each redirect becomes a new RenveMexFentaVikRedirectEvent emitted as a widget event; the redirect
        // details themselves are dropped.
        events
            .ofType(RedirectEvent::class.java)
            .map { createEventObserver() }
            .subscribe(
                { emitEvent(it) },
                { Logger.e(it) }
            )
            .addTo(disposables)
    }

    override fun refresh() {
        disposables.dispose()
    }

    private fun emitEvent(event: RenveMexFentaVikEvent) {
        widgetEventSubject.onNext(event)
    }

    /**
     * This passes this view model into the redirect event.
     */
    private fun createEventObserver() = RenveMexFentaVikRedirectEvent(this)

    private fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }

    companion object {
        private const val IS_LOADING_VISIBLE_DEFAULT = true
    }
}
