package app.embedded.webview

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.databinding.ZalnoMexBinding2
import app.extensions.addTo
import logging.Logger
import app.ui.filter.WebViewConsentController
import app.evleto.RxWebViewClient
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent.inject
import webview.events.WebViewEventBridge

/** The embedded content layout binds its loading indicator as the container frame. */
private val ZalnoMexBinding2.embeddedContentLoadingIndicatorContainer get() = container

/**
 * View holder for [EmbeddedContentWidget] based on [CmpAwareWebView].
 */
class EmbeddedContentViewHolder(private val binding: ZalnoMexBinding2) : WidgetViewHolder(binding.root),
    Reloadable {

    override lateinit var viewModel: EmbeddedContentWidget

    private val disposables = CompositeDisposable()
    private val webBridge by inject<WebViewEventBridge>(WebViewEventBridge::class.java)

    override fun bind(viewModel: WidgetController) {
        // The cast fails if this holder is bound to a controller of another type.
        this.viewModel = viewModel as EmbeddedContentWidget
        disposables.clear()
        subscribeToLoadingState()
        this.viewModel.getWebViewModel()?.let { model ->
            bindWebView(model)
        }
    }

    override fun reload() {
        // Clearing the composite keeps it usable, so loading-state subscriptions
        // made after this stay active.
        disposables.clear() // clean previous subscriptions
        binding.zalnoMex.reload()
    }

    /**
     * Layout values are applied only when set; a null height or minHeight keeps the web view's own
     * value.
     */
    private fun configureWebView(webView: WebView) {
        val layout = viewModel.getLayoutParams()
        if (layout.height != null) {
            webView.layoutParams = webView.layoutParams.apply {
                height = layout.height
            }
        }
        if (layout.minHeight != null) {
            webView.minimumHeight = layout.minHeight
        }
        // Bridge injected into the HTML pages.
        webView.addJavascriptInterface(webBridge, "BlickAndroidJsBridge")
        viewModel.subscribeToWebViewEvents(webBridge.events)
    }

    private fun bindWebView(cmpAwareWebViewModel: WebViewConsentController) {

        binding.zalnoMex.configureWebViewDelegate = ::configureWebView
        // A fresh client is created on each request, and its events are handed to the widget
        // before the client goes into use.
        binding.zalnoMex.webViewClientProviderDelegate = {
            val client = createWebViewClientProvider()
            viewModel.subscribeToWebViewCloseEvents(client.events())
            client
        }
        binding.zalnoMex.setViewModel(cmpAwareWebViewModel)
    }

    private fun subscribeToLoadingState() {
        val disposable = viewModel.observeLoadingVisible().subscribe({
            binding.embeddedContentLoadingIndicatorContainer.visibility = if (it) View.VISIBLE else View.GONE
        }, {
            Logger.e(it)
        })
        disposable.addTo(disposables)
    }

    /**
     * A factory function for a web view client that keeps the embedded content web view
     * from loading the clicked links itself.
     */
    private fun createWebViewClientProvider(): RxWebViewClient = NoRedirectWebViewClient()

    private class NoRedirectWebViewClient: RxWebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The base call still runs so the client can emit its own event for the click before
            // navigation is cancelled.
            super.shouldOverrideUrlLoading(view, request)
            // avoid reloading
            return true
        }
    }

    /**
     * Specifies layout measurements for a web view.
     */
    data class Layout(
        /**
         * Height in px, e.g. obtained by dp to px conversion.
         */
        val height: Int?,

        /**
         * @see [WebView.setMinimumHeight]
         */
        val minHeight: Int?
    )
}
