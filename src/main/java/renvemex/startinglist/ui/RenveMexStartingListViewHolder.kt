package renvemex.startinglist.ui

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import app.databinding.TellavelStartingBinding
import app.extensions.addTo
import app.evleto.RxWebViewClient
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Shows the starting list as a web page and mirrors the view model's loading flag onto the
 * progress bar.
 */
class RenveMexStartingListViewHolder(
    private val binding: TellavelStartingBinding,
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: RenveMexStartingListViewModel

    override fun bind(viewModel: WidgetController) {
        // Any other controller type throws here; the lateinit property must be set before the
        // client made in setupWebView reads it.
        this.viewModel = viewModel as RenveMexStartingListViewModel
        subscribeToLoadingVisibility()
        setupWebView(this.viewModel.url)
    }

    /**
     * Shared by the loading subscription; clearing it in reload drops the current subscription
     * while later additions stay subscribed.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created on every bind, so the events reach the view model that is currently bound.
     */
    private lateinit var webViewClient: RxWebViewClient

    private fun createWebViewClient(): RxWebViewClient {
        return StartingListWebViewClient()
    }

    override fun reload() {
        // A cleared CompositeDisposable still accepts additions, so a later bind gets loading
        // updates.
        disposables.clear()
    }

    private fun subscribeToLoadingVisibility() {
        viewModel.observeLoadingVisibility()
            .subscribe(
                { binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE },
                Timber::e,
            )
            .addTo(disposables)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String) {
        // The page is a script-driven HTML asset and needs JavaScript to render.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = WebChromeClient()
        // Must be set before loading so the first page-finished event reaches the view model and
        // hides the progress bar.
        webViewClient = createWebViewClient().apply {
            viewModel.bindEvents(events())
        }
        binding.webView.webViewClient = webViewClient
        loadUrl(url)
    }

    private fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }
}
