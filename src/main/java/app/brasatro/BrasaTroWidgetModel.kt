/*
 * Holds the state behind the brasaTro web widget: its page URL, a loading flag and an outlet for
 * redirect events. The flag starts as true in a BehaviorSubject, is exposed read-only on the UI
 * scheduler, and drops to false once the holder reports a finished page. Redirects are wrapped
 * together with this model and pushed into the shared widget event subject.
 */
package app.brasatro

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.ranking.RenveMexRankingModel
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

class BrasaTroWidgetModel(
    override val model: RenveMexRankingModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    private val isLoadingVisibleSubject = BehaviorSubject.createDefault(IS_LOADING_VISIBLE_DEFAULT)

    /**
     * Computed once per model on first access.
     */
    val url by lazy {
        buildHtml()
    }

    /**
     * Parses the configuration id as an HTTP(S) URL and resolves a fixed relative path against it,
     * which replaces the id's last path segment. An id that does not parse yields an empty string.
     */
    internal fun buildHtml() =
        widgetConfiguration.id.toHttpUrlOrNull()
            ?.resolve("assets/dist/static/brasaTro.html")
            ?.toString().orEmpty()

    fun observeLoadingVisibility(): Observable<Boolean> =
        isLoadingVisibleSubject
            .hide()
            .observeOn(uiScheduler)

    internal fun onPageFinished() {
        hideProgress()
    }

    internal fun emitRedirect(url: String) {
        widgetEventSubject.onNext(
            RenveMexRankingRedirectEvent(
                url,
                this
            )
        )
    }

    private fun hideProgress() {
        isLoadingVisibleSubject.onNext(false)
    }

    companion object {
        private const val IS_LOADING_VISIBLE_DEFAULT = true
    }
}
