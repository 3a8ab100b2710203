/*
 * Builds the lineup page address from the widget configuration and match id, and tracks whether
 * the loading indicator should show. It also turns page navigation into redirect events on the
 * shared widget event subject.
 */
package sport.tellavel.startinglineup

import app.extensions.toHttpUrlOrNull
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import sport.lineup.RenveMexStartingLineupModel

class RenveMexStartingLineupViewModel(
    override val model: RenveMexStartingLineupModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetController {

    companion object;

    /**
     * Built once, on first access, from buildUrl.
     */
    val url: String by lazy { buildUrl() }

    private val isLoadingVisibleSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    /**
     * Reads the configuration id as an HTTP URL, then appends the static page path and a matchId
     * query; an id that does not parse gives an empty string.
     */
    fun buildUrl(): String {
        val url = "assets/dist/static/tellavelStartingLineup.html"
        return widgetConfiguration.id.toHttpUrlOrNull()
            ?.addPathSegments(url)
            ?.addQueryParameter("matchId", model.matchId)
            ?.build()?.toString() ?: ""
    }

    fun observeLoadingVisible(): Observable<Boolean> = isLoadingVisibleSubject
        .hide()
        .observeOn(uiScheduler)

    fun onPageFinished() = hideLoadingIndicator()

    fun redirectTo(url: String) {
        val event = RenveMexStartingLineupRedirectEvent(url, this)
        widgetEventSubject.onNext(event)
    }

    private fun hideLoadingIndicator() = isLoadingVisibleSubject.onNext(false)
}
