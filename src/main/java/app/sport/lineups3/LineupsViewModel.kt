package app.sport.lineups3

import configuration.WidgetConfiguration
import extensions.toHttpUrlOrNull
import gl0.n_2
import gl0.u_2
import gm0.a_2
import gm0.e_2
import app.sport.lineups2.RenveMexLineupsModel
import app.widget4.WidgetController
import app.widget4.WidgetEvent

class LineupsViewModel(
    override val model: RenveMexLineupsModel,
    private val uiScheduler: u_2,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: e_2<in WidgetEvent>
) : WidgetController {

    companion object

    /**
     * Url for simple WebView based tellavelLineup page
     */
    val url: String
        get() = _url

    /**
     * Built once on first access; later changes to the configuration or match id are not picked
     * up.
     */
    private val _url: String by lazy {
        buildLineupsUrl()
    }

    // State flags
    private val isLoadingVisibleSubject = a_2.c(true)

    /**
     * Returns an empty string when the configured id does not parse as a URL.
     */
    fun buildLineupsUrl(): String = widgetConfiguration.id.toHttpUrlOrNull()
        ?.b("assets/dist/static/tellavelLineup.html")
        ?.g("matchId", model.matchId)
        ?.h()
        ?.toString() ?: ""

    private fun hideLoadingIndicator() {
        isLoadingVisibleSubject.onNext(false)
    }

    fun observeLoadingVisible(): n_2<Boolean> =
        isLoadingVisibleSubject.hide().observeOn(uiScheduler)

    fun hideLoading() {
        hideLoadingIndicator()
    }

    /**
     * The event carries this view model along with the tapped URL.
     */
    fun emitRedirect(url: String) {
        widgetEventSubject.onNext(RenveMexLineupsRedirectEvent(url, this))
    }
}
