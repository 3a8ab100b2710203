/*
 * Drives a widget made of a web view, a loading container and a registration-wall overlay from a
 * presenter's streams. bind casts the controller, clears older subscriptions, wires the overlay's
 * login text to navigation, subscribes to overlay, loading and action streams, then starts user
 * observation. An action carrying a consent-aware web view model installs a client that refuses
 * URL navigation and passes its events to the presenter. reload drops the subscriptions and
 * reloads the page.
 */
package app.meltetia.ui

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.databinding.MelteTiaBaseBinding
import app.extensions.addTo
import app.ui.filter.WebViewConsentController
import app.evleto.RxWebViewClient
import app.widget4.WidgetViewHolder
import app.widget4.Reloadable
import app.widget4.WidgetController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

internal class MelteTiaViewHolder(
    private val binding: MelteTiaBaseBinding
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: HearkenWidgetPresenter

    private val disposables = CompositeDisposable()

    override fun bind(viewModel: WidgetController) {
        // The cast throws ClassCastException if any other controller type is passed in.
        this.viewModel = viewModel as HearkenWidgetPresenter
        // Clearing first stops a rebound holder from keeping the previous presenter's
        // subscriptions alongside the new ones.
        disposables.clear()
        with(binding){
            regWallBlocker.setOnLoginButtonTextClickListener {
                viewModel.emitNavigation()
            }
        }
        subscribeToOverlayVisibility()
        subscribeToLoading()
        subscribeToViewModelActions()
        viewModel.startObservingUser()
    }

    override fun reload() {
        // After this, no overlay, loading or action updates arrive until bind runs again.
        disposables.clear()
        binding.webView.reload()
    }

    private fun subscribeToViewModelActions() {
        viewModel.observeActions()
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables = disposables)
    }

    private fun handleViewModelAction(action: WidgetAction) {
        when (action) {
            is BiteViewModel -> bindWebView(action.viewModel)
        }
    }

    private fun bindWebView(cmpAwareWebViewModel: WebViewConsentController) {
        with(binding.webView) {
            // Whenever the web view invokes this delegate, a new blocking client is built and its
            // event stream is handed to the presenter.
            webViewClientProviderDelegate = {
                createWebViewClientProvider()
                    .also { provider ->
                        this@MelteTiaViewHolder.viewModel.subscribeToWebViewCloseEvents(
                            provider.events()
                        )
                    }
            }
            setViewModel(cmpAwareWebViewModel)

        }
    }

    private fun createWebViewClientProvider(): RxWebViewClient = BlockingWebViewClientProvider()

    private fun subscribeToLoading() {
        viewModel.observeLoadingVisible()
            .subscribe({
                with(binding){
                    loadingContainer.visibility = if (it) View.VISIBLE else View.GONE
                }

            }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToOverlayVisibility() {
        viewModel.observeOverlayVisible()
            .subscribe(::setIsOverlayVisible, Timber::e)
            .addTo(disposables)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setIsOverlayVisible(isOverlayVisible: Boolean) {
        with(binding){
            regWallBlocker.visibility = if (isOverlayVisible) View.VISIBLE else View.GONE
            // Swallow touches on the web view while the overlay is shown
            webView.setOnTouchListener { _, _ -> isOverlayVisible }
        }
    }

    // Keeps the web view from navigating to any other URL
    private class BlockingWebViewClientProvider : RxWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The super result is ignored; returning true means the web view never loads the
            // requested URL itself.
            super.shouldOverrideUrlLoading(view, request)
            return true
        }
    }
}
