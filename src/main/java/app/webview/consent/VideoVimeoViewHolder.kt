/*
 * Binds a ConsentWebViewWidget to a web view layout and keeps a progress overlay in sync with the
 * widget's visibility stream. bind casts the controller, subscribes to that stream, and then, only
 * when the widget supplies a WebViewConsentController, installs a client factory before handing
 * that controller to the web view. Each client the factory builds has its event stream passed to
 * the widget's bindWidgetEvents. reload drops the progress subscription and reloads the page.
 */
package app.webview.consent

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.databinding.VideoVimeoBinding
import app.extensions.addTo
import app.ui.filter.WebViewConsentController
import app.evleto.RxWebViewClient
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class VideoVimeoViewHolder(private val binding: VideoVimeoBinding) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: ConsentWebViewWidget
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun getPresenter(): ConsentWebViewWidget = viewModel

    override fun bind(presenter: WidgetController) {
        // The cast throws ClassCastException if bind receives any other controller type.
        viewModel = presenter as ConsentWebViewWidget
        subscribeToIsLoading()
        // When this is null, this holder installs no client factory on the web view.
        viewModel.viewModel?.let { setupCmpAwareWebView(it) }
    }

    override fun reload() {
        // This ends the progress subscription, and only a later bind creates a new one.
        disposables.clear()
        binding.webView.reload()
    }

    private fun createWebViewClient(): RxWebViewClient = VideoVimeoWebViewClient()

    private fun setupCmpAwareWebView(cmpAwareWebViewModel: WebViewConsentController) {
        with(binding.webView) {
            // Assigned before setViewModel, so the factory is already in place when the controller
            // is handed over.
            webViewClientProviderDelegate = {
                createWebViewClient().also {
                    getPresenter().bindWidgetEvents(it.events())
                }
            }
            setViewModel(cmpAwareWebViewModel)
        }
    }

    class VideoVimeoWebViewClient : RxWebViewClient() {
        // Every navigation is consumed here; the web view never loads the new URL itself
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            return true
        }
    }

    private fun subscribeToIsLoading() {
        getPresenter()
            .observeProgressBarVisibility()
            .subscribe(
                {
                    binding.apply {
                        // True shows the overlay; false removes it from layout (GONE, not
                        // INVISIBLE).
                        progressContainer.visibility = if (it) View.VISIBLE else View.GONE
                    }
                },
                Timber::e
            )
            .addTo(disposables)
    }
}
