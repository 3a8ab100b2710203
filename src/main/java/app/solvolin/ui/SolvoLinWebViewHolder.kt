/*
 * Shows a WebView inside a widget row and connects it to a RenveMexSolvoLinViewModel in both
 * directions. bind stores the view model, replaces the previous subscriptions and then loads the
 * view model's URL. Before loading, the page is set up so that events from the JavaScript bridge
 * and from the web client both flow into the view model. In the other direction, the view model's
 * actions and loading state flow back into the page and the progress bar. A ReloadAction from the
 * view model and a direct reload() both load the current view model's URL again.
 */
package app.solvolin.ui

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.databinding.SportLineupsBaseBinding
import app.evleto.RxWebViewClient
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import app.di.koin.injectLazy
import app.extensions.addTo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import webview.events.WebViewEventBridge

internal class SolvoLinWebViewHolder(private val binding: SportLineupsBaseBinding) :
/*
 * ++++++++++++++++++++++++++++++++++ ViewModel access ++++++++++++++++++++++++++++++++++
 */
    WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: RenveMexSolvoLinViewModel
    private val disposables = CompositeDisposable()

    /*
     * ++++++++++++++++++++++++++++++++++ Binding ++++++++++++++++++++++++++++++++++
     */

    val presenter: RenveMexSolvoLinViewModel
        get() = viewModel

    override fun bind(viewModel: WidgetController) {
        // The cast throws ClassCastException if any other controller type is bound.
        val viewModel = viewModel as RenveMexSolvoLinViewModel

        this.viewModel = viewModel

        // Subscriptions to a previously bound view model are dropped first, so a recycled holder
        // does not apply another row's actions or loading state.
        disposables.clear()
        subscribeToViewModelActions()
        subscribeToLoading()

        // Every bind reconfigures the WebView, registering the bridge again and binding both event
        // streams to the new view model.
        loadPage(viewModel.url)
    }

    override fun reload() {
        // Clear keeps the container usable, so the next bind subscribes afresh; then the current
        // view model's URL is loaded again.
        disposables.clear()
        reloadPage()
    }

    /*
     * ++++++++++++++++++++++++++++++++++ WebView ++++++++++++++++++++++++++++++++++
     */

    private val bridge: WebViewEventBridge by injectLazy()

    /**
     * JavaScript is enabled so that page scripts can call the bridge that configureWebView
     * registers.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPage(url: String) {
        with(binding.webView) {
            configureWebView(this)
            // The page events are bound before the client is installed and before loadUrl runs, so
            // events from the first load reach the view model.
            viewModel.bindPageEvents(this@SolvoLinWebViewHolder.webViewClient.events())
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            webViewClient = this@SolvoLinWebViewHolder.webViewClient
            loadUrl(url)
        }
    }

    private fun configureWebView(view: WebView) {
        with(view) {
            isFocusable = false
            // Page scripts see the bridge under this name, and the bridge's events are handed to
            // the current view model.
            addJavascriptInterface(bridge, "BlickAndroidJsBridge")

            viewModel.bindEvents(bridge.events)
        }
    }

    /**
     * Lazy, so the client is created once per holder even if loadPage runs again; its page events
     * are bound to each view model in loadPage.
     */
    private val webViewClient: RxWebViewClient by lazy {
        createWebViewClient()
    }

    private fun createWebViewClient() = object : RxWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The base implementation still runs on each request, even though the request is then
            // consumed.
            super.shouldOverrideUrlLoading(view, request)

            // Consume the request so the WebView does not navigate by itself.
            return true
        }
    }

    /*
     * ++++++++++++++++++++++++++++++++++ ViewModel Actions ++++++++++++++++++++++++++++++++++
     */

    private fun handleViewModelAction(action: RenveMexSolvoLinAction) {
        when (action) {
            // Any other action is ignored.
            ReloadAction -> reloadPage()
            else -> Unit
        }
    }

    private fun reloadPage() {
        with(binding.webView) {
            // Reads viewModel.url at call time, so the latest bound URL is loaded; before the
            // first bind the lateinit access throws.
            loadUrl(viewModel.url)
        }
    }

    /*
     * ++++++++++++++++++++++++++++++++++ Reactive API ++++++++++++++++++++++++++++++++++
     */

    private fun subscribeToViewModelActions() {
        // In RxJava an error ends this subscription after Timber logs it, so later actions are not
        // handled until the next bind.
        viewModel
            .actions
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToLoading() {
        viewModel.observeLoadingVisible().subscribe({ visible ->
            with(binding.progressBar) {
                // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
                visibility = when {
                    visible -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }, Timber::e).addTo(disposables)
    }
}
