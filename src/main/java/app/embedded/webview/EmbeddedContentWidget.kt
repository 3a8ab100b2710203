/*
 * Controls one embedded web content widget. It decides how the consent-aware web view model is
 * built from the model's html or url, works out layout sizes, and turns web view and consent
 * events into loading-indicator state and widget events. The web view model is built lazily on the
 * first getWebViewModel call, and its event stream is subscribed at that moment. View-side streams
 * are attached through subscribeToWebViewEvents and subscribeToWebViewCloseEvents. All
 * subscriptions share one CompositeDisposable, which refresh clears before disposing the current
 * model and setting up a fresh lazy build.
 */
package app.embedded.webview

import app.content.Module
import app.extensions.addTo
import logging.Logger
import app.resources.ResourceProvider
import app.ui.filter.WebViewConsentController as CmpAwareWebViewModel
import app.ui.filter.ConsentDeclinedEvent
import app.ui.filter.ConsentGivenEvent
import app.ui.filter.ReadyEvent
import app.ui.filter.ShowWebViewEvent
import app.evleto.LoadFinishedEvent
import app.evleto.RedirectEvent
import app.widget.embedded.EmbeddedContentModel
import app.widget.mapping.UserDataScriptBuilder
import app.widget4.UserDataProvider
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import ch.blick.news.fr.R
import display.DensityConverter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import okhttp3.HttpUrl
import webview.events.WebViewEvent

class EmbeddedContentWidget(
    private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory,
    private val dpPxConverter: DensityConverter,
    override val model: EmbeddedContentModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val userInjectionJsCodeProvider: UserDataScriptBuilder,
    private val widgetEventSubject: Subject<in WidgetEvent>,
    private val widgetUserRepository: UserDataProvider
) : WidgetController {

    companion object {
        /**
         * Each pattern is used with Regex.matches, so it must cover the whole url string, not just
         * part of it.
         */
        object UrlPatterns {
            val dynamicMapUrlRegex = Regex("^https://dynamic.mc-cdn.io/.*$")
            val googleMapsUrlRegex = Regex("^https://www.google.com/maps/embed\\?.+$")
            val crosswordUrlRegex = Regex("^https://php.newsportal.example/.*kreuzwortraetsel.*$")
        }
    }

    /**
     * Built on first access, so the event subscriptions attach only once per model; a null model
     * (no html and no url) is cached until the next refresh.
     */
    private var webViewModelLazy = lazy {
        createViewModel()?.also {
            subscribeToEvents(it.events)
        }
    }

    /**
     * Computed once per widget; refresh does not reset it, so the heights stay as first derived.
     */
    private val layoutParamsLazy = lazy {
        createLayoutParams()
    }

    private val disposables = CompositeDisposable()

    /**
     * Starts true so the indicator shows before any event arrives; as a BehaviorSubject it replays
     * the latest value to each new observer.
     */
    private val isLoadingVisibleSubject: Subject<Boolean> = BehaviorSubject.createDefault(true)

    /**
     * True only when htmlCode is null or blank and the url host equals the first-party host
     * exactly; a subdomain or a null url gives false. Example: htmlCode "  " with that host gives
     * true, while any non-blank html gives false.
     */
    fun isFirstPartyUrlOnly(model: EmbeddedContentModel): Boolean {
        return model.htmlCode?.isBlank() != false && model.httpUrl?.let { isFirstPartyHost(it) } == true
    }

    private fun createLayoutParams(): EmbeddedContentViewHolder.Layout {


        val height = calculateHeight(model)
        val minHeight = calculateMinHeight(model)

        return EmbeddedContentViewHolder.Layout(height, minHeight)
    }

    /**
     * Crossword is tested before dynamic map, so a url matching both gets the crossword height.
     * Null is returned when there is no url, no pattern matches, or the resource lookup yields
     * null; the float dimension is truncated, so 359.6 becomes 359.
     */
    fun calculateHeight(model: EmbeddedContentModel): Int? {
        return model.httpUrl?.let {
            when {
                isCrosswordUrl(it.toString()) -> R.dimen.embedded_content_crosswords_height
                isDynamicMapUrl(it.toString()) -> R.dimen.embedded_content_dynamic_map_height
                else -> null
            }
        }?.let { resId ->
            resourcesProvider.getDimensionFloat(resId)?.toInt()
        }
    }

    fun calculateMinHeight(model: EmbeddedContentModel): Int? {
        return model.minHeightDp?.let { convertDpToPx(it) }
    }

    /**
     * Truncates rather than rounds: at a factor of 2.625, 100 dp gives 262.5 and returns 262.
     */
    private fun convertDpToPx(dp: Int): Int {
        return dpPxConverter.dpToPx(dp.toFloat()).toInt()
    }

    fun isFirstPartyHost(url: HttpUrl): Boolean {
        return url.host == "newsportal.example"
    }

    fun isDynamicMapUrl(url: String): Boolean {
        return UrlPatterns.dynamicMapUrlRegex.matches(url)
    }

    fun isCrosswordUrl(url: String): Boolean {
        return UrlPatterns.crosswordUrlRegex.matches(url)
    }

    fun isGoogleMapsUrl(url: String): Boolean {
        return UrlPatterns.googleMapsUrlRegex.matches(url)
    }

    /**
     * Wraps the url in a zero-margin page whose iframe fills the width at a fixed 360px height;
     * createViewModel uses it for Google Maps embed urls.
     */
    private fun buildIframeHtml(url: String): String {
        return """
            <html>
                <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1"></meta>
                </head>
                <body style="margin:0">
                    <iframe 
                        src="$url" 
                        style="border:0;width:100%;height:360px;" 
                        allowfullscreen="" 
                        loading="lazy">
                    </iframe>
                </body>
            </html>
        """.trimIndent()
    }


    /**
     * A non-null htmlCode wins even when blank. Otherwise a Google Maps embed url is loaded as
     * html through the iframe wrapper and any other url is loaded directly. With neither, an error
     * is logged and null is returned.
     */
    fun createViewModel(): CmpAwareWebViewModel? {
        val isFirstPartyOnly = isFirstPartyUrlOnly(model)

        return model.htmlCode?.let {
            cmpAwareWebViewModelFactory.createForHtml(isFirstPartyOnly, it)
        } ?: run {
            val url = model.httpUrl
            if (url != null) {
                if (isGoogleMapsUrl(url.toString())) {
                    val googleMapsWrapperHtml = buildIframeHtml(url.toString())
                    cmpAwareWebViewModelFactory.createForHtml(isFirstPartyOnly, googleMapsWrapperHtml)
                } else {
                    cmpAwareWebViewModelFactory.createForUrl(isFirstPartyOnly, url)
                }
            } else {
                Logger.tree.logError(IllegalStateException("Cannot create CmpAwareWebViewModel as both html code and url are null"))
                null
            }
        }
    }

    fun subscribeToEvents(events: Observable<Any>) {
        // A shown web view counts as the widget being loaded and turns the loading indicator back
        // on before the event is sent, unless loading has already finished.
        events.ofType(ShowWebViewEvent::class.java).subscribe({
            emitWidgetLoaded()
        }, {
            Logger.tree.logError(it)
        }).addTo(disposables)

        // Declining consent hides the indicator; giving consent, handled below, shows it again.
        events.ofType(ConsentDeclinedEvent::class.java).subscribe({
            hideLoadingIndicator()
        }, {
            Logger.tree.logError(it)
        }).addTo(disposables)

        // A ready web view sends the more-info event for this widget.
        events.ofType(ReadyEvent::class.java).subscribe({
            emitWidgetRequest()
        }, {
            Logger.tree.logError(it)
        }).addTo(disposables)

        events.ofType(ConsentGivenEvent::class.java).subscribe({
            showLoadingIndicator()
        }, {
            Logger.tree.logError(it)
        }).addTo(disposables)
    }

    /**
     * Each WebViewEvent is wrapped with this widget as its source before being forwarded; an
     * upstream error is logged and ends this subscription.
     */
    fun subscribeToWebViewEvents(events: Observable<WebViewEvent>){
        events
            .map { EmbeddedContentWebViewEvent(this, it) }
            .subscribe({ widgetEventSubject.onNext(it) }, { Logger.tree.logError(it) })
            .addTo(disposables)
    }

    /**
     * Emissions are moved to uiScheduler, and a new observer first receives the current value.
     */
    fun observeLoadingVisible(): Observable<Boolean> {
        return isLoadingVisibleSubject.observeOn(uiScheduler)
    }

    fun emitWidgetLoaded() {
        if (loadFinished) hideLoadingIndicator() else showLoadingIndicator()
        // This event is sent in both branches, after the indicator has been updated.
        widgetEventSubject.onNext(EmbeddedContentAcceptAllCookiesClickEvent(this))
    }

    fun emitWidgetRequest() {
        widgetEventSubject.onNext(EmbeddedContentCmpMoreInfoClickEvent(this))
    }

    private fun showLoadingIndicator() {
        isLoadingVisibleSubject.onNext(true)
    }

    private fun hideLoadingIndicator() {
        isLoadingVisibleSubject.onNext(false)
    }

    /**
     * Guards injectUserData so the user script is injected at most once per widget instance;
     * refresh does not reset it.
     */
    private var userInjected: Boolean = false

    /**
     * Set by onWebViewLoadFinished and reset by refresh; emitWidgetLoaded reads it to choose the
     * indicator state.
     */
    private var loadFinished: Boolean = false

    fun onWebViewLoadFinished() {
        // Set before hiding, so a ShowWebViewEvent arriving afterwards keeps the indicator hidden.
        loadFinished = true
        hideLoadingIndicator()
        // A null withSSO counts as false, and without a user from the provider nothing is
        // injected.
        if (model.withSSO == true) {
            widgetUserRepository.getUser()?.let { injectUserData(it) }
        }
    }

    private fun injectUserData(userModel: UserDataProvider.UserProfile) {
        if (userInjected) return

        // The script goes to the current web view model; if that is null, the injection call is
        // skipped.
        val js = userInjectionJsCodeProvider.buildUserDataScript(userModel)
        getWebViewModel()?.injectJavascript(js)

        userInjected = true

    }

    /**
     * setHidden, widgetMode and widgetId only forward to the WidgetController defaults.
     */
    override fun setHidden(hidden: Boolean) {
        super.setHidden(hidden)
    }

    fun getWebViewModel(): CmpAwareWebViewModel? = webViewModelLazy.value

    override val widgetMode: Module?
        get() = super.widgetMode

    override val widgetId: String
        get() = super.widgetId

    fun getLayoutParams(): EmbeddedContentViewHolder.Layout = layoutParamsLazy.value

    /**
     * Clearing also drops the subscriptions made by subscribeToWebViewEvents and
     * subscribeToWebViewCloseEvents, so those streams have to be attached again to keep receiving
     * events.
     */
    override fun refresh() {
        // The CompositeDisposable is cleared rather than disposed, so subscriptions made after
        // refresh stay active.
        disposables.clear()
        // If no model was built yet, reading it here builds one, which is then disposed right
        // away.
        getWebViewModel()?.dispose()
        loadFinished = false
        // The new lazy repeats the initial one, so the next getWebViewModel call builds a fresh
        // model and subscribes its events into the cleared disposables.
        webViewModelLazy = lazy {
            createViewModel()?.also {
                subscribeToEvents(it.events)
            }
        }
    }

    /**
     * Load-finished events drive onWebViewLoadFinished; redirect events are forwarded as widget
     * events that carry the redirect reference and this widget.
     */
    fun subscribeToWebViewCloseEvents(events: Observable<Any>) {
        events.ofType(LoadFinishedEvent::class.java).subscribe({
            onWebViewLoadFinished()
        }, {
            Logger.tree.logError(it)
        }).addTo(disposables)

        events.ofType(RedirectEvent::class.java)
            .map { EmbeddedContentRedirectEvent(it.reference,this)}
            .subscribe({
                widgetEventSubject.onNext(it)
            },{
                Logger.tree.logError(it)
            })
            .addTo(disposables)
    }
}
