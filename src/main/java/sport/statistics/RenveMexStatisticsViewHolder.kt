/*
 * Shows a statistics page in a WebView driven by a RenveMexStatisticsViewModel. bind subscribes
 * the progress bar to the view model's loading flag, then sets up the WebView and loads the view
 * model's URL. A finished page hides the loader, and each link the page follows is sent to the
 * view model as a redirect instead of being loaded.
 */
package sport.statistics

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import app.databinding.RenveMexStatisticsBinding
import app.extensions.addTo
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class RenveMexStatisticsViewHolder(
    private val binding: RenveMexStatisticsBinding,
) : WidgetViewHolder(binding.root),
    Reloadable {

    override lateinit var viewModel: RenveMexStatisticsViewModel

    private val disposables = CompositeDisposable()

    override fun bind(model: WidgetController) {
        // Throws ClassCastException if any other WidgetController is passed.
        viewModel = model as RenveMexStatisticsViewModel

        // Subscribing before the page loads lets the view model's initial true show the spinner at
        // once.
        subscribeToIsLoading()
        setupWebView(viewModel.url)
    }

    private fun subscribeToIsLoading() {
        viewModel.observeLoadingVisible()
            .subscribe({ binding.progressBar.isVisible = it }, Timber::e)
            .addTo(disposables)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String) {
        binding.webView.run {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    viewModel.onPageFinished()
                }

                // Navigation never happens inside the WebView; the target is emitted as a redirect event instead
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A null request or URL emits nothing, but the method still returns true and
                    // blocks loading.
                    request?.url?.toString()
                        ?.let { viewModel.emitRedirect(url = it) }
                    return true
                }
            }
        }

        loadUrl(url)
    }

    private fun loadUrl(url: String) {
        binding.webView.run {
            loadUrl(url)
        }
    }

    override fun reload() {
        // Only drops the loading subscription, so the page is not reloaded and the progress bar
        // stops following the view model until bind runs again.
        disposables.clear()
    }
}
