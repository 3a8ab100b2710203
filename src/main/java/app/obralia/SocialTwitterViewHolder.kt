/*
 * Connects an ObraLia controller to an embedded web view and a placeholder image. `bind` first
 * subscribes placeholder visibility into a shared CompositeDisposable. Only when the controller's
 * nested viewModel is non-null does it install web-view setup and client-creation delegates and
 * pass that viewModel to the view. Each new client's event stream is handed to the controller, and
 * the JS bridge's events are bound when a web view is configured.
 */
package app.obralia

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import app.databinding.SocialTwitterBaseBinding
import app.extensions.addTo
import app.evleto.RxWebViewClient
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber
import webview.events.WebViewEventBridge

class SocialTwitterViewHolder(private val binding: SocialTwitterBaseBinding) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: ObraLia

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private val jsBridge: WebViewEventBridge by inject(WebViewEventBridge::class.java)

    override fun bind(viewModel: WidgetController) {
        // The cast throws ClassCastException if any other WidgetController type is passed in.
        this.viewModel = viewModel as ObraLia

        subscribeToPlaceholder()

        this.viewModel.viewModel?.also { cmpViewModel ->
            binding.zalnoMex.configureWebViewDelegate = ::configureWebView
            binding.zalnoMex.webViewClientProviderDelegate = {
                createWebViewClient().also { client -> this.viewModel.subscribeToWebViewClose(client.events()) }
            }
            binding.zalnoMex.setViewModel(cmpViewModel)
        }
    }

    override fun reload() {
        // This also drops the placeholder subscription, which is only re-created on the next bind.
        disposables.clear()
        binding.zalnoMex.reload()
    }

    private fun configureWebView(webView: WebView) {
        // Page scripts reach the bridge under exactly this name, so it must match what the
        // embedded page calls.
        webView.addJavascriptInterface(jsBridge, "BlickAndroidJsBridge")
        viewModel.bindEvents(jsBridge.events)
    }

    private fun createWebViewClient(): RxWebViewClient = NoRedirectWebViewClient()

    private fun setIsPlaceholderVisible(isPlaceholderVisible: Boolean) {
        binding.placeholderImage.isVisible = isPlaceholderVisible
    }

    private fun subscribeToPlaceholder() {
        viewModel.observePlaceholderVisible()
            .subscribe(::setIsPlaceholderVisible, Timber::e)
            .addTo(disposables)
    }

    // Keeps every navigation inside the embed from loading in this web view.
    private class NoRedirectWebViewClient : RxWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The super call runs for whatever RxWebViewClient does with the request, while
            // returning true cancels the load in this web view.
            super.shouldOverrideUrlLoading(view, request)
            return true
        }
    }
}
