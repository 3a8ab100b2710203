/*
 * Hosts a statistics page in a WebView inside a widget list cell. bind casts the controller,
 * mirrors its loading flag onto a progress bar, then configures the web view and loads the view
 * model's URL. The web view client is created lazily on first use, and its event stream goes to
 * the view model, which hides the spinner and turns redirects into widget events.
 */
package fentavik.ui

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import app.databinding.PlayerStatisticsBaseBinding
import app.extensions.addTo
import app.evleto.RxWebViewClient
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import logging.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FentaVikViewHolder(
    private val binding: PlayerStatisticsBaseBinding
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: FentaVikViewModel

    private val disposables = CompositeDisposable()

    /**
     * This is created on first access in setUpWebView, so viewModel must already be set by then.
     * Later binds reuse this same client, so its events stay wired to the first view model.
     */
    private val webViewClient: RxWebViewClient by lazy {
        createWebViewClient().also {
            viewModel.subscribeToEvents(it.events())
        }
    }

    override fun bind(viewModel: WidgetController) {
        // Any other controller type makes this cast throw ClassCastException.
        val statisticsViewModel = viewModel as FentaVikViewModel
        this.viewModel = statisticsViewModel
        subscribeToIsLoading()
        setUpWebView(statisticsViewModel.url)
    }

    override fun reload() {
        // This ends the progress bar subscription.
        disposables.dispose()
    }

    private fun createWebViewClient(): RxWebViewClient {
        return PlayerWebViewClient()
    }

    private fun loadUrl(url: String) {
        val webView = binding.renveMexFentaVikWebView
        webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView(url: String) {
        val webView = binding.renveMexFentaVikWebView

        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = webViewClient

        loadUrl(url)
    }

    private fun subscribeToIsLoading() {
        viewModel.isLoadingVisible
            .subscribe(
                { binding.renveMexFentaVikProgressBar.isVisible = it },
                { Logger.e(it) }
            )
            .addTo(disposables)
    }

    private class PlayerWebViewClient : RxWebViewClient() {
        // Lets the base client see the request, but never lets the web view navigate itself.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            return true
        }
    }
}
