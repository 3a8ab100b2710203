package app.melsato.events

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import app.databinding.MelsaToBaseBinding
import app.evleto.RxWebViewClient
import app.extensions.addTo
import app.ui.filter.WebViewConsentController
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The Form.IO widget's view: the form's consent-aware web view, its loading indicator and the
 * login overlay shown while the form waits for a login.
 */
class MelsaToViewHolder(
    private val binding: MelsaToBaseBinding
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: FormWidgetPresenter

    private val disposables = CompositeDisposable()

    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as FormWidgetPresenter
        binding.regWallBlockerView.setOnLoginButtonTextClickListener {
            viewModel.requestLogin()
        }
        viewModel.observeOverlayVisible()
            .subscribe(::setIsOverlayVisible, Timber::e)
            .addTo(disposables)
        viewModel.observeLoadingVisible()
            .subscribe({ binding.loadingIndicatorContainer.isVisible = it }, Timber::e)
            .addTo(disposables)
        viewModel.observeWebView()
            .subscribe(::bindWebView, Timber::e)
            .addTo(disposables)
        // The user is observed only once the view listens to what the answer shows.
        viewModel.startObservingUser()
    }

    override fun reload() {
        disposables.clear()
        binding.zalnoMex.reload()
    }

    private fun bindWebView(cmpAwareWebViewModel: WebViewConsentController) {
        with(binding.zalnoMex) {
            webViewClientProviderDelegate = {
                FormWebViewClient().also { this@MelsaToViewHolder.viewModel.subscribeToWebViewEvents(it.events()) }
            }
            setViewModel(cmpAwareWebViewModel)
        }
    }

    /**
     * While the overlay is shown the form below it takes no touches.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setIsOverlayVisible(isOverlayVisible: Boolean) {
        binding.regWallBlockerView.isVisible = isOverlayVisible
        binding.zalnoMex.setOnTouchListener { _, _ -> isOverlayVisible }
    }

    /**
     * Keeps the form in place: a link followed in it is reported as a redirect event by the
     * parent client and not loaded in the widget.
     */
    private class FormWebViewClient : RxWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            return true
        }
    }
}
