package app.elvarel

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import app.databinding.GarnoVexBaseBinding
import app.evleto.RxWebViewClient
import app.extensions.addTo
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Shows an embedded TikTok post in a consent-aware web view; the presenter listens to the consent
 * events itself. The loading indicator stays over the view until the presenter hides it, and no
 * link of the embed navigates inside this web view.
 */
internal class TikTokWebViewHolder(
    private val binding: GarnoVexBaseBinding,
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: ElvaRelPresenter

    private val disposables = CompositeDisposable()

    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as ElvaRelPresenter

        disposables.clear()
        subscribeToLoadingVisibility()

        // Without a consent view model (no page URL) the web view stays empty.
        this.viewModel.cmpViewModel?.also { cmpViewModel ->
            binding.webView.webViewClientProviderDelegate = {
                NoRedirectWebViewClient().also { client ->
                    this.viewModel.subscribeToWebViewClientEvents(client.events())
                }
            }
            // Set last, so the delegates are in place when the view model is applied.
            binding.webView.setViewModel(cmpViewModel)
        }
    }

    override fun reload() {
        disposables.clear()
        binding.webView.reload()
    }

    private fun subscribeToLoadingVisibility() {
        viewModel.observeLoadingVisibility()
            .subscribe({ binding.loadingContainer.isVisible = it }, Timber::e)
            .addTo(disposables)
    }

    private class NoRedirectWebViewClient : RxWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The base call still emits the redirect, which the presenter forwards as a widget event.
            super.shouldOverrideUrlLoading(view, request)
            return true
        }
    }
}
