package app.zalnomex

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import app.databinding.SocialFacebookBindingBase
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

class SocialFacebookViewHolder(
    private val binding: SocialFacebookBindingBase,
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: ZalnoMexWidget

    private val disposables = CompositeDisposable()

    private val bridgeLazy = KoinServiceLocator.injectLazy(WebViewEventBridge::class.java)

    private val bridge: WebViewEventBridge
        get() = bridgeLazy.value

    override fun bind(viewModel: WidgetController) {
        disposables.clear()
        // Throws ClassCastException if bound with any controller other than ZalnoMexWidget.
        this.viewModel = viewModel as ZalnoMexWidget
        // Subscribes before the web view is set up, so the placeholder state applies even when
        // zalnoMexModel is null and no web view is bound.
        observePlaceholderVisibility()
        viewModel.zalnoMexModel?.let(::bindCmpAwareWebView)
    }

    override fun reload() {
        // Clearing ends the current subscriptions but keeps the CompositeDisposable usable, so
        // placeholder subscriptions added by a later bind stay active.
        disposables.clear()
        binding.webView.reload()
    }

    private fun configureWebView(webView: WebView) {
        // expose the bridge to the page's scripts
        webView.addJavascriptInterface(bridge, "BlickAndroidJsBridge")
        // Render events come from the same bridge instance the page talks to, so both sides share
        // one event stream.
        viewModel.bindRenderEvents(bridge.events)
    }

    private fun createWebViewClient(): RxWebViewClient {
        return object : RxWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The base call still runs so its event stream sees the request before loading is
                // cancelled.
                super.shouldOverrideUrlLoading(view, request)
                // the WebView itself never follows link navigations
                return true
            }
        }
    }

    private fun setIsPlaceholderVisible(isPlaceholderVisible: Boolean) {
        binding.placeholderImage.isVisible = isPlaceholderVisible
    }

    private fun bindCmpAwareWebView(cmpAwareWebViewModel: WebViewConsentController) {
        binding.webView.apply {
            configureWebViewDelegate = ::configureWebView
            // Each client built here has its close events passed to the widget, so a rebuilt
            // client stays observed.
            webViewClientProviderDelegate = {
                createWebViewClient().also { client ->
                    this@SocialFacebookViewHolder.viewModel.subscribeToWebViewCloseEvents(client.events())
                }
            }
            // Assigned last, after both delegates are in place.
            setViewModel(cmpAwareWebViewModel)
        }
    }

    private fun observePlaceholderVisibility() {
        viewModel.observePlaceholderVisible()
            .subscribe(::setIsPlaceholderVisible, Timber::e)
            .addTo(disposables)
    }
}
