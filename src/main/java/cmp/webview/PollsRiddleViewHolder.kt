package cmp.webview

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.databinding.RegWallWebViewBaseBinding
import app.extensions.addTo
import app.ui.filter.WebViewConsentController
import app.evleto.RxWebViewClient
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import timber.log.Timber

/** The riddle layout's content blocker shown to logged-out users, and its loading frame. */
private val RegWallWebViewBaseBinding.pollsRiddleRegWallContentBlockerDialogView get() = regWallDialog
private val RegWallWebViewBaseBinding.pollsRiddleLoadingIndicatorContainer get() = loadingContainer

class PollsRiddleViewHolder(
    private val binding: RegWallWebViewBaseBinding,
) :
    WidgetViewHolder(binding.root), Reloadable {

    /**
     * Web view client that cancels every navigation inside the web view.
     */
    class OverrideUrlWebViewClientProvider : RxWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            // Returning true stops the web view loading the URL, so every navigation is cancelled
            // after the base client has handled it.
            return true
        }
    }

    override lateinit var viewModel: ZalnoMexPresenter

    /**
     * Holds every subscription made in bind so that the next bind or reload clears them together.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Binds [viewModel] to the views in [binding].
     */
    override fun bind(viewModel: WidgetController) {
        // Throws if the controller is not a ZalnoMexPresenter, since only that type is handled
        // here.
        val presenter = viewModel as ZalnoMexPresenter
        this.viewModel = presenter
        binding.pollsRiddleRegWallContentBlockerDialogView.setOnLoginButtonTextClickListener {
            presenter.emitDismiss()
        }
        // Subscriptions are made after viewModel is assigned, because each one reads the lateinit
        // property.
        disposables.clear()
        subscribeToLoadingState()
        subscribeToOverlayVisibility()
        subscribeToViewModelActions()
        presenter.subscribeToUserChangesNow()
    }

    override fun reload() {
        // Clearing ends every stream before the web view is released, so no late emission reaches
        // a released view; a later bind subscribes anew.
        disposables.clear()
        binding.webView.reload()
    }

    private fun createWebViewClient(): RxWebViewClient {
        return OverrideUrlWebViewClientProvider()
    }

    private fun subscribeToViewModelActions() {
        viewModel
            .observeActions()
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToLoadingState() {
        viewModel
            .observeLoadingVisible()
            .subscribe({
                onLoadingVisible ->
                binding.pollsRiddleLoadingIndicatorContainer.visibility =
                    if (onLoadingVisible) { View.VISIBLE } else { View.GONE }
            }, Timber::e).addTo(disposables)
    }

    private fun subscribeToOverlayVisibility() {
        viewModel
            .observeOverlayVisible()
            .subscribe(::setIsOverlayVisible, Timber::e)
            .addTo(disposables)
    }

    private fun handleViewModelAction(it: WidgetAction) {
        when (it) {
            is MelteTiaViewModelAction -> bindWebViewModel(it.viewModel)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setIsOverlayVisible(isOverlayVisible: Boolean) {
        with(binding.pollsRiddleRegWallContentBlockerDialogView) {
            if (isOverlayVisible) { visibility = View.VISIBLE } else { visibility = View.GONE }
        }
        // While the overlay is shown, touches never reach the web view.
        binding.webView.setOnTouchListener {
                _, _ -> isOverlayVisible
        }
    }

    /**
     * Hands [cmpAwareWebViewModel] to the web view together with a client provider
     * whose events are passed on to the view model.
     */
    private fun bindWebViewModel(
        cmpAwareWebViewModel: WebViewConsentController
    ) {
        binding.webView.apply {
            // The delegate builds a fresh client each time one is requested, and subscribes the
            // presenter to that client's events.
            webViewClientProviderDelegate = {
                val client = createWebViewClient()
                this@PollsRiddleViewHolder.viewModel.subscribeToWebViewClientEvents(client.events())
                client
            }
            // The delegate is set before the model so that it is already in place when the model
            // is applied.
            setViewModel(cmpAwareWebViewModel)
        }
    }
}
