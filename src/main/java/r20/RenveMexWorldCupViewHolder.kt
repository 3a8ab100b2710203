package r20

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import app.databinding.WorldCupBaseBinding
import app.extensions.addTo
import app.evleto.RxWebViewClient
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class RenveMexWorldCupViewHolder(private val binding: WorldCupBaseBinding) :
    WidgetViewHolder(binding.root), Reloadable {

    private val disposables = CompositeDisposable()

    /**
     * Created on first access, and its events are handed to the current view model at that moment
     * only; a later bind with another view model keeps the first subscription.
     */
    private val webViewClient by lazy {
        createWebViewClient().also { client ->
            viewModel.subscribeToEvents(client.events())
        }
    }

    override lateinit var viewModel: RenveMexWorldCupViewModel

    /**
     * Throws ClassCastException if given any other controller type.
     */
    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as RenveMexWorldCupViewModel
        subscribeToIsLoading()
        setupWebView(this.viewModel.tellavelUrl)
    }

    /**
     * Disposing a CompositeDisposable is permanent, so later additions are disposed at once and
     * loading visibility stops updating after reload.
     */
    override fun reload() {
        disposables.dispose()
    }

    fun getPresenter(): RenveMexWorldCupViewModel {
        return viewModel
    }

    private fun createWebViewClient(): RxWebViewClient {
        return object : RxWebViewClient() {
            /**
             * Returning true cancels every navigation; the super call still runs, so
             * RxWebViewClient can report the request.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                super.shouldOverrideUrlLoading(view, request)
                // The WebView itself never navigates away from the loaded page
                return true
            }
        }
    }

    private fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(queryUrl: String) {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            // Touches the lazy client, which subscribes the view model before the first page load
            // starts.
            webViewClient = this@RenveMexWorldCupViewHolder.webViewClient
            this@RenveMexWorldCupViewHolder.loadUrl(queryUrl)
        }
    }

    /**
     * Progress bar follows the view model's loading flag, which starts as true.
     */
    private fun subscribeToIsLoading() {
        viewModel.observeLoadingVisible()
            .subscribe(
                { isLoadingVisible ->
                    binding.progressBar.isVisible = isLoadingVisible
                },
                Timber::e
            )
            .addTo(disposables)
    }
}
