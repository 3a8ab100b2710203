package app.consent3

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import app.databinding.ZalnoMexBinding
import app.extensions.addTo
import app.evleto.RxWebViewClient
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

/** The data wrapper layout binds its loading indicator container as the footer frame. */
private val ZalnoMexBinding.dataWrapperLoadingIndicatorContainer get() = footerContainer

class ZalnoMexHolder(
    private val binding: ZalnoMexBinding,
) : WidgetViewHolder(binding.root),
    Reloadable {

    override lateinit var viewModel: ZalnoMexWidget

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Throws ClassCastException if given any controller other than a ZalnoMexWidget.
     */
    override fun bind(viewModel: WidgetController) {
        viewModel as ZalnoMexWidget
        this.viewModel = viewModel
        subscribeToLoading()

        // With no inner view model, the web view keeps whatever client and model it already had.
        viewModel.viewModel
            ?.let { cmpAwareWebViewModel ->
                binding.zalnoMex.run {
                    // The widget subscribes to the events of each client this delegate creates.
                    webViewClientProviderDelegate = {
                        getWebViewClientProvider().apply {
                            viewModel.subscribeToWebViewClientEvents(events())
                        }
                    }
                    setViewModel(cmpAwareWebViewModel)
                }
            }
    }

    override fun reload() {
        // Clears the loading subscription; the container stays usable, so the loader is
        // shown again once the holder is rebound.
        disposables.clear()
        binding.zalnoMex.reload()
    }

    private fun getWebViewClientProvider(): RxWebViewClient {
        return object : RxWebViewClient() {
            // Returning true keeps the web view from loading the requested URL
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                super.shouldOverrideUrlLoading(view, request)
                // Every navigation is blocked; the base call still runs so the client can emit its
                // events.
                return true
            }
        }
    }

    private fun subscribeToLoading() {
        viewModel.observeLoadingVisibility()
            .subscribe(
                { showLoader ->
                    binding.dataWrapperLoadingIndicatorContainer.isVisible = showLoader
                },
                timber.log.Timber::e
            )
            .addTo(disposables)
    }
}
