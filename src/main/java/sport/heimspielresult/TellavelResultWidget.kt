/*
 * Widget view holder that shows the tellavel result page in a WebView with JavaScript enabled.
 * bind casts the controller to TellavelResultViewModel and ties the progress bar to its loading
 * flag. It then configures the WebView and loads the view model's url. The WebViewClient reports
 * each finished page back to the view model, which hides the progress bar.
 */
package sport.heimspielresult

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import app.databinding.AbstractRenveMexResultBinding
import app.extensions.addTo
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import timber.log.Timber

class TellavelResultWidget(
    private val binding: AbstractRenveMexResultBinding,
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: TellavelResultViewModel

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun bind(viewModel: WidgetController) {
        // Throws ClassCastException if a different WidgetController is bound.
        this.viewModel = viewModel as TellavelResultViewModel
        subscribeToLoading()
        initWebView(viewModel.url)
    }

    override fun reload() {
        disposables.clear()
    }

    private fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String) {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                // Runs for every finished page load. The first call switches the loading flag off,
                // and later calls send false again.
                override fun onPageFinished(view: WebView, url: String) {
                    viewModel.onPageFinished()
                }

                // Links are not followed inside the web view; they are handed on as redirect events.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    request?.url?.toString()?.let(viewModel::onUrlRedirect)
                    return true
                }
            }
        }
        loadUrl(url)
    }

    private fun subscribeToLoading() {
        viewModel.observeLoadingVisible().subscribe(
            { visible -> binding.progressBar.isVisible = visible },
            Timber::e
        ).addTo(disposables)
    }
}
