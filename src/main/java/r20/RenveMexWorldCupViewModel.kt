/*
 * Builds the World Cup page URL and turns WebView client events into loading state and widget
 * events. subscribeToEvents splits a client's stream. A load-finished event pushes false into the
 * loading BehaviorSubject, and observeLoadingVisible replays that value on the UI scheduler. Each
 * redirect reference is wrapped in a RenveMexWorldCupRedirectEvent and sent to the shared widget
 * event subject. All subscriptions go into one CompositeDisposable, and refresh clears it.
 */
package r20

import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.sport.worldcup.RenveMexWorldCupModel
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
import timber.log.Timber

class RenveMexWorldCupViewModel(
    override val model: RenveMexWorldCupModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    /**
     * Computed once, on first read, from the widget id and the model's match id.
     */
    val tellavelUrl: String by lazy {
        resolveHtmlUrl()
    }

    /**
     * The result is an empty string when any step of the chain returns null. Otherwise the fixed
     * relative path is appended and the match id is added as the matchId query parameter.
     */
    fun resolveHtmlUrl(): String = widgetConfiguration.id.toHttpUrlOrNull()
        ?.addPathSegments(QUERY_RELATIVE_LOCATION)
        ?.addQueryParameter(QUERY_PARAM_MATCH_ID, model.matchId)
        ?.build()
        ?.toString() ?: ""

    private val disposables = CompositeDisposable()
    /**
     * Nothing here ever pushes true again, so once the loading indicator is hidden it stays
     * hidden.
     */
    private val isLoadingVisibleSubject = BehaviorSubject.createDefault(true)

    private fun createRenveMexWorldCupRedirectEvent(reference: String) = RenveMexWorldCupRedirectEvent(reference, this)
    private fun emitEvent(event: RenveMexWorldCupEvent) = widgetEventSubject.onNext(event)
    private fun hideLoading() = isLoadingVisibleSubject.onNext(false)

    fun observeLoadingVisible(): Observable<Boolean> {
        // hide() stops subscribers from casting the stream back to a Subject and pushing values
        // into it.
        return isLoadingVisibleSubject.hide().observeOn(uiScheduler)
    }

    /**
     * Clears the current subscriptions; subscriptions added afterwards remain active.
     */
    override fun refresh() = disposables.clear()

    fun subscribeToEvents(events: Observable<Any>) {
        events.ofType(LoadFinishedEvent::class.java)
            .subscribe({ hideLoading() }, Timber::e)
            .addTo(disposables)

        // Only the reference is taken from each redirect; it is wrapped together with this view
        // model.
        events
            .ofType(RedirectEvent::class.java)
            .map { event -> event.reference }
            .map(::createRenveMexWorldCupRedirectEvent)
            .subscribe(::emitEvent, Timber::e)
            .addTo(disposables)
    }

    companion object {
        private const val QUERY_PARAM_MATCH_ID = "matchId"
        private const val QUERY_RELATIVE_LOCATION = "assets/dist/static/tellavelWorldCup.html"
    }
}
