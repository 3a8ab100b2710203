/*
 * Binds a WebView-backed view holder to its controller. bind casts the controller, resets the
 * shared disposables, re-subscribes placeholder visibility and, if a model is present, hands that
 * model to the WebView. It also gives the WebView delegates that expose a JavaScript bridge and
 * that create a client whose click stream feeds the controller. reload clears the same disposables
 * and reloads the page, so the placeholder subscription only returns with the next bind.
 */
package social.instagram

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import app.databinding.SocialInstagramBinding
import app.di.koin.KoinServiceLocator
import app.extensions.addTo
import app.ui.filter.WebViewConsentController
import app.evleto.RxWebViewClient
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import webview.events.WebViewEventBridge

class SocialInstagramWidget(
    private val binding: SocialInstagramBinding
) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Lets the base RxWebViewClient see each request, then returns true so the WebView never loads
     * the URL itself.
     */
    class PassThroughWebViewClient : RxWebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            // true means the WebView should not continue loading the url
            return true
        }
    }

    private val disposables = CompositeDisposable()

    override lateinit var viewModel: ZalnoMexWidget

    override fun bind(viewModel: WidgetController) {
        // Unchecked cast: a controller of any other type throws ClassCastException here.
        this.viewModel = viewModel as ZalnoMexWidget

        // Clearing first stops a rebound holder from still updating the placeholder from the
        // previous controller.
        disposables.clear()
        subscribeToEvents()

        // With a null model the WebView delegates are never set, but the placeholder subscription
        // still runs.
        viewModel.zalnoMexModel?.let(::bindZalnoMex)
    }

    override fun reload() {
        // Clearing keeps the CompositeDisposable usable, so a subsequent bind can
        // re-subscribe placeholder visibility.
        disposables.clear()
        binding.webView.reload()
    }

    private val jsBridge: WebViewEventBridge by KoinServiceLocator.inject(WebViewEventBridge::class.java)

    private fun configureWebView(view: WebView) {
        // Page JavaScript reaches the injected bridge under this name, and the controller then
        // consumes the bridge's event stream.
        view.addJavascriptInterface(jsBridge, "BlickAndroidJsBridge")
        viewModel.bindEvents(jsBridge.events)
    }

    private fun createWebViewClient(): RxWebViewClient = PassThroughWebViewClient()

    private fun setIsPlaceholderVisible(isPlaceholderVisible: Boolean) {
        binding.imageView.isVisible = isPlaceholderVisible
    }

    private fun bindZalnoMex(cmpAwareWebViewModel: WebViewConsentController) {
        binding.webView.apply {
            configureWebViewDelegate = ::configureWebView
            // Each client is created fresh, and its click stream is subscribed on whichever
            // controller is bound when the WebView asks for it.
            webViewClientProviderDelegate = {
                createWebViewClient().also {
                    this@SocialInstagramWidget.viewModel.subscribeToWebViewClicks(it.events())
                }
            }
            setViewModel(cmpAwareWebViewModel)
        }
    }

    private fun subscribeToEvents() {
        // Errors are logged through Timber instead of being thrown, and the subscription lasts
        // until the disposables are next cleared.
        viewModel.observePlaceholderVisible()
            .subscribe(::setIsPlaceholderVisible, Timber::e)
            .addTo(disposables)
    }
}
