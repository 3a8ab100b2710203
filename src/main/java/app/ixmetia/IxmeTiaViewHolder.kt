package app.ixmetia

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import app.databinding.IxmeTiaBindingBase
import app.evleto.RxWebViewClient
import app.extensions.addTo
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Shows the podcast player page in a consent-aware web view. The loading indicator stays over the
 * view until the page has loaded, and links of the player page go to the presenter, which turns
 * them into widget events, instead of loading inside this web view.
 */
class IxmeTiaViewHolder(
    private val binding: IxmeTiaBindingBase,
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: EmbedWidgetPresenter

    private val disposables = CompositeDisposable()

    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as EmbedWidgetPresenter

        disposables.clear()
        subscribeToLoadingVisibility()

        // Without a consent view model (no page URL) the web view stays empty.
        this.viewModel.viewModel?.also { cmpViewModel ->
            binding.webView.webViewClientProviderDelegate = {
                NoRedirectWebViewClient().also { client ->
                    this.viewModel.subscribeToWebViewClosing(client.events())
                }
            }
            // Set last, so the delegate is in place when the view model is applied.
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
