/*
 * Shows a web page inside a widget row, with a loading spinner driven by the view model. bind
 * casts the controller and subscribes the spinner to the model's loading stream. It then
 * configures the WebView and loads the model's URL. Finished pages are reported back to the model,
 * which turns the spinner off. Link taps become redirect events instead of navigations.
 */
package app.brasatro

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import app.databinding.WebViewLoadingBinding
import app.extensions.addTo
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class BrasaTroViewHolder(
    private val binding: WebViewLoadingBinding
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: BrasaTroWidgetModel

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun bind(viewModel: WidgetController) {
        // The cast throws if any other controller type is bound. The field must be set before the
        // subscription and the WebView callbacks read it.
        this.viewModel = viewModel as BrasaTroWidgetModel

        subscribeToIsLoading()
        setupWebView(viewModel.url)
    }

    /**
     * Disposing a CompositeDisposable is final: later addTo calls on it are disposed
     * immediately, so a rebind will not show the spinner again.
     */
    override fun reload() {
        disposables.dispose()
    }

    private fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(baseUrl: String) {
        // The loaded page is allowed to run JavaScript.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                viewModel.onPageFinished()
            }

            // Navigation never happens inside the WebView; the target URL is handed to the view model instead.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                // A null request returns true early, so the load is still blocked but no redirect
                // event is emitted.
                viewModel.emitRedirect(request?.url?.toString() ?: return true)

                return true
            }
        }
        loadUrl(baseUrl)
    }

    private fun subscribeToIsLoading() {
        // The model's stream replays its current value, which starts as true, so the spinner shows
        // until the first page finishes. Errors are only logged.
        viewModel.observeLoadingVisibility().subscribe(
            {
                binding.loadingIndicator.isVisible = it
            },
            Timber::e
        ).addTo(disposables)
    }
}
