/*
 * Shows a WebView widget with a loading indicator. bind() first subscribes to the view model's
 * loading flag, then sets up the WebView and loads the view model's URL. Page-finished callbacks
 * and JavaScript bridge events flow back to the view model, which hides the indicator and forwards
 * the events.
 */
package app.tellavel

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import app.databinding.RenveMexLiveCenterBindingBase
import org.koin.java.KoinJavaComponent.inject
import app.extensions.addTo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import webview.events.WebViewEventBridge
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class LiveCenterView(
    private val binding: RenveMexLiveCenterBindingBase,
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: LiveCenterViewModel
    /**
     * Holds the loading subscription; reload() clears it and the next bind() subscribes again.
     */
    private val disposables = CompositeDisposable()
    private val jsBridge by inject<WebViewEventBridge>(WebViewEventBridge::class.java)

    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as LiveCenterViewModel
        // Subscribing before the page load starts means the indicator shows the initial visible
        // state from the start.
        subscribeToLoading()
        loadWebView(this.viewModel.url)
    }

    override fun reload() {
        disposables.clear()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebView(url: String) {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) = viewModel.onPageFinished()
            // Returning true keeps the WebView from navigating to any link the page requests, so
            // it stays on the loaded URL.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = true
        }
        // Page JavaScript reaches the bridge under this name, and the bridge's event stream is
        // handed to the view model right after.
        binding.webView.addJavascriptInterface(jsBridge, "BlickAndroidJsBridge")
        viewModel.bindEvents(jsBridge.events)
        binding.webView.loadUrl(url)
    }

    private fun subscribeToLoading() {
        viewModel.observeLoading()
            .subscribe(
                { binding.loadingIndicatorView.isVisible = it },
                Timber::e,
            )
            .addTo(disposables)
    }
}
