/*
 * Shows the lineups page in a WebView and mirrors the view model's loading state onto a progress
 * indicator. bind must run first: it stores the controller, subscribes to loading visibility, then
 * sets up the WebView and loads the view model's url. When a page finishes loading, the view model
 * hides the indicator. Any navigation the page attempts is passed to the view model as a redirect
 * event and does not load in place.
 */
package app.sport.lineups3

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import app.databinding.WebViewBaseBinding
import app.extensions.addTo
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class LineupsViewHolder(
    private val binding: WebViewBaseBinding,
) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Holds the loading-visibility subscription that reload clears.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    override lateinit var viewModel: LineupsViewModel

    private fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String) {
        with(binding.webView) {
            settings.apply {
                javaScriptEnabled = true
            }
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    viewModel.hideLoading()
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    request?.url?.toString()?.let { viewModel.emitRedirect(it) }
                    // Returning true cancels navigation inside the WebView, so a tap only emits an
                    // event; a null request is cancelled without one.
                    return true
                }
            }
            this@LineupsViewHolder.loadUrl(url)
        }
    }

    private fun subscribeToProgressVisibility() {
        viewModel.observeLoadingVisible()
            .subscribe({ visible ->
                binding.loadingIndicator.isVisible = visible
            }, timber.log.Timber::e)
            .addTo(disposables)
    }

    override fun bind(viewModel: WidgetController) {
        // Any other controller type makes this cast throw. The WebView callbacks read viewModel,
        // so it must be set before setupWebView.
        this.viewModel = viewModel as LineupsViewModel
        subscribeToProgressVisibility()
        setupWebView(this.viewModel.url)
    }

    override fun reload() {
        // Clear drops the progress subscription and keeps the composite usable; the next bind
        // resubscribes and reloads the page.
        disposables.clear()
    }

}
