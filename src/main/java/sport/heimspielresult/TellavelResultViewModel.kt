/*
 * Backs the tellavel result web widget. It builds the page URL once, tracks whether the loading
 * indicator shows, and forwards link clicks as events. The URL is the configured article url with
 * the static HTML path appended and matchId added as a query parameter. Loading starts visible and
 * turns off on onPageFinished. onUrlRedirect emits a RenveMexResultRedirectEvent into the shared
 * widget event subject.
 */
package sport.heimspielresult

import app.extensions.toHttpUrlOrNull
import app.ralrevio.RenveMexResultModel
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata

class TellavelResultViewModel(
    override val model: RenveMexResultModel,
    private val uiScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: io.reactivex.rxjava3.subjects.Subject<in WidgetEvent>,
) : WidgetController {

    companion object {
        private const val HTML_FILE_PATH = "assets/dist/static/tellavelResult.html"
        private const val MATCH_ID_QUERY_PARAM = "matchId"
    }

    private val isLoadingVisibleSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(true)

    /**
     * Built on the first read of url and reused for every later read.
     */
    private val lazyUrl: String by lazy { buildResultUrl() }

    fun buildResultUrl(): String {
        return widgetConfiguration.url.toHttpUrlOrNull()
            ?.addPathSegments(HTML_FILE_PATH)
            ?.addQueryParameter(MATCH_ID_QUERY_PARAM, model.matchId)
            ?.build()?.toString() ?: ""
    }

    val url: String
        get() = lazyUrl

    fun observeLoadingVisible(): io.reactivex.rxjava3.core.Observable<Boolean> = isLoadingVisibleSubject.hide()
        .observeOn(uiScheduler)

    fun onPageFinished() {
        hideLoading()
    }

    fun onUrlRedirect(url: String) {
        widgetEventSubject.onNext(RenveMexResultRedirectEvent(url, this))
    }

    private fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }
}
