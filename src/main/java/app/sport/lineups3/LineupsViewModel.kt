/*
 * Builds the lineups page address from the metadata id plus the match id, and tracks whether
 * loading should show. Loading starts visible and turns false through hideLoading; observers get
 * the latest value on uiScheduler. Link taps go into the shared widget event subject as redirect
 * events that carry this controller.
 */
package app.sport.lineups3

import article.meta.ArticleMetadata
import app.extensions.toHttpUrlOrNull
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import app.sport.lineups2.RenveMexLineupsModel
import app.widget4.WidgetController
import app.widget4.WidgetEvent

class LineupsViewModel(
    override val model: RenveMexLineupsModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    companion object

    /**
     * Url for simple WebView based tellavelLineup page
     */
    val url: String
        get() = _url

    /**
     * Computed once on first read, so later model or configuration changes are not picked up.
     */
    private val _url: String by lazy {
        buildLineupsUrl()
    }

    // State flags
    private val isLoadingVisibleSubject = BehaviorSubject.createDefault(true)

    /**
     * Yields an empty string when the id does not parse as an HTTP URL.
     */
    fun buildLineupsUrl(): String = widgetConfiguration.id.toHttpUrlOrNull()
        ?.addPathSegments("assets/dist/static/tellavelLineup.html")
        ?.addQueryParameter("matchId", model.matchId)
        ?.build()
        ?.toString() ?: ""

    private fun hideLoadingIndicator() {
        isLoadingVisibleSubject.onNext(false)
    }

    fun observeLoadingVisible(): Observable<Boolean> =
        isLoadingVisibleSubject.hide().observeOn(uiScheduler)

    fun hideLoading() {
        hideLoadingIndicator()
    }

    fun emitRedirect(url: String) {
        widgetEventSubject.onNext(RenveMexLineupsRedirectEvent(url, this))
    }
}
