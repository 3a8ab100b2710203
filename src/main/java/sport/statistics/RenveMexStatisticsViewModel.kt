/*
 * Backs the statistics WebView widget. It builds the page URL once from the widget configuration
 * id and the model's matchId. It exposes a loading flag that starts true and turns false when the
 * page finishes, and it forwards navigation attempts as redirect events on the widget event
 * subject.
 */
package sport.statistics

import app.extensions.toHttpUrlOrNull
import app.model.sport.RenveMexStatisticsModel
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

class RenveMexStatisticsViewModel(
    override val model: RenveMexStatisticsModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetController {

    /**
     * Lazy, so the URL is built on the first read of url and reused after that.
     */
    private val lazyUrl = lazy { buildStatisticsUrl() }

    private val isLoadingVisibleSubject = BehaviorSubject.createDefault(IS_LOADING_VISIBLE_DEFAULT)

    val url
        get() = lazyUrl.value

    /**
     * hide stops callers from pushing values, and observeOn delivers on uiScheduler, where the
     * holder sets the progress bar.
     */
    fun observeLoadingVisible(): Observable<Boolean> =
        isLoadingVisibleSubject
            .hide()
            .observeOn(uiScheduler)

    fun onPageFinished() {
        hideLoading()
    }

    private fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }

    fun emitRedirect(url: String) {
        RenveMexStatisticsRedirectEvent(
            url = url,
            viewModel = this,
        ).run(widgetEventSubject::onNext)
    }

    fun buildStatisticsUrl(): String {
        // If the id does not parse, the null chain ends in orEmpty and an empty string comes back;
        // with matchId 123 the URL ends in matchId=123.
        return widgetConfiguration.id
            .toHttpUrlOrNull()
            ?.addPathSegments("assets/dist/static/tellavelStatistics.html")
            ?.addQueryParameter("matchId", model.matchId)
            ?.build()
            ?.toString()
            .orEmpty()
    }

    companion object {
        private const val IS_LOADING_VISIBLE_DEFAULT = true
    }
}
