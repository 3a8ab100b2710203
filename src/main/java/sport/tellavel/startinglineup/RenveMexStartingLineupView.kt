/*
 * Shows the starting lineup page in a WebView with a loading indicator on top. bind subscribes to
 * the view model's loading flag first, then configures and loads the web view. When a page
 * finishes loading, the view model hides the indicator. Every link the page follows is handed to
 * the view model as a redirect.
 */
package sport.tellavel.startinglineup

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import app.databinding.LoadingWebViewBinding
import app.extensions.addTo
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class RenveMexStartingLineupView(
    private val binding: LoadingWebViewBinding,
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: RenveMexStartingLineupViewModel

    private val disposables = CompositeDisposable()

    /**
     * Expects the starting lineup view model; another controller type makes the cast throw.
     */
    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as RenveMexStartingLineupViewModel
        // Subscribing before loading the page means the indicator's initial visible state is shown
        // before the page can finish.
        subscribeToLoadingState()
        setupWebView(url = viewModel.url)
    }

    override fun reload() {
        // Dropping the subscriptions stops the progress bar updates; the cleared
        // CompositeDisposable stays usable, so a later bind shows loading state again.
        disposables.clear()
    }

    private fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String) {
        with(binding.webView) {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    viewModel.onPageFinished()
                }

                // Every navigation is handed to the view model instead of the web view.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A null request or URL is dropped, but true is still returned, so the web
                    // view stays on the current page.
                    request?.url?.toString()?.let { viewModel.redirectTo(it) }
                    return true
                }
            }
        }
        loadUrl(url)
    }

    private fun subscribeToLoadingState() {
        viewModel.observeLoadingVisible()
            .subscribe({ isLoadingVisible ->
                binding.loadingIndicator.isVisible = isLoadingVisible
            }, Timber::e)
            .addTo(disposables)
    }
}
