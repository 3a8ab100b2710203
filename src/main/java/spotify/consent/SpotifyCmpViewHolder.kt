/*
 * Binds a SpotifyWidgetPresenter to a web view layout: the presenter's loading stream shows or
 * hides a loading indicator, and its web view controller is handed to binding.zalnoMex. bind must
 * run before any web client is built, since it sets the lateinit viewModel that the client reads
 * when filtering URLs. Each client the view asks for keeps embed URLs in place, passes other URLs
 * on, and feeds its events back into the presenter. Subscriptions live in one CompositeDisposable
 * that is cleared on every bind and reload.
 */
package spotify.consent

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.databinding.SpotifyBaseBinding
import app.extensions.addTo
import app.ui.filter.WebViewConsentController
import app.evleto.RxWebViewClient
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.Logger
import io.reactivex.rxjava3.core.Observable

class SpotifyCmpViewHolder(private val binding: SpotifyBaseBinding) :
    WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: SpotifyWidgetPresenter

    private val disposables = CompositeDisposable()

    override fun bind(viewModel: WidgetController) {
        // Drops the previous loading subscription, so a rebound holder does not also update from
        // an older presenter.
        disposables.clear()
        (viewModel as SpotifyWidgetPresenter).run {
            // Set before bindWebView, because clients built by the delegate read viewModel.
            this@SpotifyCmpViewHolder.viewModel = this
            subscribeToLoadingVisibility(observeLoadingVisible())
            bindWebView(webViewModel)
        }
    }

    override fun reload() {
        // Clears the loading subscription; the disposables stay usable, so a later bind
        // can resubscribe through them.
        disposables.clear()
        binding.zalnoMex.reload()
    }

    private fun createWebViewClient() = object : RxWebViewClient() {
        // Embed URLs stay in the web view; any other URL is handed to the client.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request or URL makes the chain null, so the comparison with true gives false
            // and the web view loads it.
            return request?.url?.toString()?.let { url ->
                if (viewModel.isEmbedUrl(url)) {
                    false
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                    // True stops the web view from loading the non-embed URL after super has
                    // received it.
                    true
                }
            } == true
        }
    }

    private fun bindWebView(cmpAwareWebViewModel: WebViewConsentController) = with(binding.zalnoMex) {
        webViewClientProviderDelegate = {
            createWebViewClient().also {
                // Every client the delegate builds has its event stream passed to the presenter.
                this@SpotifyCmpViewHolder.viewModel.bindWebClientEvents(it.events())
            }
        }
        setViewModel(cmpAwareWebViewModel)
    }

    private fun subscribeToLoadingVisibility(isLoadingVisibleObservable: Observable<Boolean>) {
        isLoadingVisibleObservable
            .subscribe(
                { isVisible ->
                    binding.loadingIndicatorContainer.visibility = if (isVisible) {
                        View.VISIBLE
                    } else {
                        // GONE rather than INVISIBLE, so the hidden container takes no layout
                        // space.
                        View.GONE
                    }
                },
                Logger::e
            ).addTo(disposables)
    }
}
