/*
 * Connects the World Cup view model to a layout that holds a WebView and a progress bar. On bind,
 * it casts the controller and ties the progress bar to the view model's loading flag. It then
 * turns on JavaScript in the WebView, passes a new client's event stream to the view model, and
 * loads the view model's URL. Only the loading-flag subscription is kept in this holder's
 * CompositeDisposable, and reload clears it; the client's event subscriptions belong to the view
 * model.
 */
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
     * Calling getPresenter before bind throws, because this property stays unset until then.
     */
    override lateinit var viewModel: RenveMexWorldCupViewModel

    override fun bind(viewModel: WidgetController) {
        // Any other WidgetController fails this cast with a ClassCastException.
        this.viewModel = viewModel as RenveMexWorldCupViewModel
        subscribeToIsLoading()
        // The URL is resolved lazily on first access and cached, so later binds to the same view
        // model reuse it.
        setupWebView(this.viewModel.tellavelUrl)
    }

    /**
     * Clearing keeps the CompositeDisposable usable, so the next bind can subscribe again.
     */
    override fun reload() {
        disposables.clear()
    }

    fun getPresenter(): RenveMexWorldCupViewModel {
        return viewModel
    }

    private fun createWebViewClient(): RxWebViewClient {
        return object : RxWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The base handling still runs before the override blocks navigation.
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
            // A fresh client per bind subscribes the current view model before the page load
            // starts.
            webViewClient = createWebViewClient().also { client ->
                viewModel.subscribeToEvents(client.events())
            }
            this@RenveMexWorldCupViewHolder.loadUrl(queryUrl)
        }
    }

    private fun subscribeToIsLoading() {
        // The subject starts as true, so the progress bar is visible from the first emission until
        // a load-finished event arrives.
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
