/*
 * Connects a schedule widget's view model to its WebView. bind casts the controller, ties the
 * loading indicator to the view model's loading flag, then sets up and loads the page.
 * Page-finished callbacks and JavaScript bridge events flow back into the view model. The loading
 * subscription lives in a CompositeDisposable that reload clears.
 */
package app.mimevex

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isGone
import app.databinding.RenveMexScheduleBinding
import app.extensions.addTo
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber
import webview.events.WebViewEventBridge

/**
 * Sets up the prepared WebView for Widgets displaying the heimspielschedules.
 */
class SportScheduleViewHolder(private val binding: RenveMexScheduleBinding) : WidgetViewHolder(binding.root), Reloadable {
    override fun reload() {
        // clear disposes the held subscription but leaves the container usable, so a later bind
        // can add a new one.
        disposables.clear()
    }

    override lateinit var viewModel: SportScheduleViewModel
    private val disposables = CompositeDisposable()

    private val jsBridge: WebViewEventBridge by inject(WebViewEventBridge::class.java)

    override fun bind(viewModel: WidgetController) {
        // Any other controller type throws ClassCastException here. The field must be set first
        // because the two helpers below read it.
        this.viewModel = (viewModel as SportScheduleViewModel)
        subscribeToIsLoading()
        loadPage(this.viewModel.pageUrl)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPage(pageUrl: String) {
        binding.webView.run {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    viewModel.onPageFinished()
                }
            }

            // Exposes the bridge to the page's JavaScript, its events are forwarded to the view model
            addJavascriptInterface(jsBridge, "BlickAndroidJsBridge")
            viewModel.bindEvents(jsBridge.events)

            // The URL loads last, so the JavaScript setting, both clients and the bridge are
            // already in place when the page starts.
            loadUrl(pageUrl)
        }
    }

    private fun subscribeToIsLoading() {
        // The flag starts as true, so the indicator shows until the page reports it has finished;
        // errors are only logged.
        viewModel.observeLoadingVisible().subscribe(
            { isVisible ->
                binding.loadingIndicator.isGone = !isVisible
            },
            Timber::e
        ).addTo(disposables)
    }

}
