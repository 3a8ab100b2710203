/*
 * Shows a web page inside the app in a WebView, with a toolbar whose title and close icon come
 * from the view model and resources. onCreate sets up the layout and subscribes to the view
 * model's action and title streams before calling onViewCreated. A LoadUrl action configures the
 * WebView and loads the page, Download hands the file to the download handler, and Reload reloads
 * the WebView. Each navigation goes through parseUrl: web targets are reported to the view model,
 * and external ones open in another app. Every subscription goes into one CompositeDisposable,
 * which onDestroy disposes before telling the view model the view is gone.
 */
package ch.blick.news.ui.inappbrowser

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import ch.blick.news.fr.R
import databinding.InappbrowserActivityWebviewBinding
import download.DownloadHandler
import extensions.addToDisposablesUntilDestroy
import app.extensions.startActivitySafely
import jsbridge.JsBridge
import app.resources.ResourceProvider
import routing.parseUrl
import timber.log.Timber
import urls.UrlTarget
import web.WebViewDelegate
import webclient.BaseWebViewClient
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class InAppBrowserWebViewActivity : AppCompatActivity() {

    companion object Launcher {
        fun newIntent(context: Context, referrer: String?, url: String): Intent {
            return Intent(context, InAppBrowserWebViewActivity::class.java).apply {
                // The referrer extra is written only when it is non-null, so it reads back as null
                // and loadUrl then sends no Referer header.
                referrer?.let { putExtra("referrer", it) }
                putExtra("url", url)
            }
        }
    }

    /**
     * Despite its name, this field holds the DownloadHandler that startDownload uses.
     */
    private val trackingService: DownloadHandler by org.koin.java.KoinJavaComponent.inject(DownloadHandler::class.java)
    private val webViewDelegate: WebViewDelegate by org.koin.java.KoinJavaComponent.inject(WebViewDelegate::class.java)

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private lateinit var binding: InappbrowserActivityWebviewBinding

    /**
     * Read once from the launch extras; it is null if the extra is absent.
     */
    private val referrer: String? by lazy { intent.extras?.getString("referrer") }
    private val resourceProvider: ResourceProvider by org.koin.java.KoinJavaComponent.inject(ResourceProvider::class.java)
    private val url: String? by lazy { intent.extras?.getString("url") }

    // The view model is created with the page URL as its parameter.
    private val viewModel: InAppBrowserWebViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<InAppBrowserWebViewModel>(parameters = { parametersOf(url) })
    }
    private val jsBridge: JsBridge by org.koin.java.KoinJavaComponent.inject(JsBridge::class.java)

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(it: WebView) {
        it.settings.javaScriptEnabled = true
        it.settings.domStorageEnabled = true
        // The view model's suffix is appended to the WebView's existing user agent after a single
        // space.
        it.settings.userAgentString += " " + viewModel.userAgentSuffix
        it.webViewClient = object : BaseWebViewClient(webViewDelegate) {

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                val url1 = request?.url?.toString()
                // A missing request or URL gives a null target, which falls through to the else
                // branch and its default handling.
                val urlDescription = if (request == null || url1 == null) null else parseUrl(url1)

                return when (urlDescription) {
                    is UrlTarget.Web -> {
                        // Web targets are reported to the view model first, and the base client
                        // still decides whether to override.
                        viewModel.onUrlLoading(urlDescription.uri.toString())
                        super.shouldOverrideUrlLoading(view, request)
                    }
                    is UrlTarget.External -> {
                        // Open URLs that are not meant for the WebView in another app.
                        this@InAppBrowserWebViewActivity.startActivitySafely(Intent(Intent.ACTION_VIEW, urlDescription.uri))
                        // Returning true stops the WebView from loading this URL itself.
                        true
                    }
                    else -> {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // The URL passed on may be null.
                viewModel.onPageFinished(url)
            }
        }

        // Page scripts reach jsBridge under this name, and the next line feeds the bridge's events
        // into the view model.
        it.addJavascriptInterface(jsBridge, "BlickAndroidJsBridge")
        viewModel.bindJsBridge(jsBridge.events)
    }

    private fun setTitle(title: String) {
        binding.browserToolbar.title = title
    }

    private fun startDownload(url: String, userAgent: String) {
        // A completed download goes to onDownloadCompleted, and errors are only logged. The
        // subscription is disposed in onDestroy.
        trackingService.download(
            activity = this,
            fileUrl = url,
            mimeType = null,
            userAgent = userAgent
        ).subscribe(
            viewModel::onDownloadCompleted,
            Timber::e
        ).addToDisposablesUntilDestroy(disposables)
    }

    private fun openUrl(referrer: String?, url: String) {
        // The WebView is configured again on every LoadUrl action, just before the page is loaded.
        with(binding.webview) {
            configureWebView(this)
            this@InAppBrowserWebViewActivity.loadUrl(referrer, url)
        }
    }

    private fun handleViewModelActions(action: InAppBrowserWebViewModelAction) {
        when (action) {
            is InAppBrowserWebViewModelAction.Download -> {
                startDownload(action.url, action.userAgent)
            }
            is InAppBrowserWebViewModelAction.Reload -> {
                reloadPage()
            }
            is InAppBrowserWebViewModelAction.LoadUrl -> {
                openUrl(referrer, action.url)
            }
        }
    }

    private fun setupToolbar() {
        val titleColor = resourceProvider.getColor(R.color.in_app_browser_title_color)
        // If the color is missing, the toolbar keeps its default title color and icon, but it
        // still becomes the action bar.
        titleColor?.let {
            binding.browserToolbar.apply {
                setTitleTextColor(titleColor)
                resourceProvider.getDrawable(R.drawable.ic_baseline_close)?.let { icon ->
                    DrawableCompat.setTint(icon, titleColor)
                    navigationIcon = icon
                }
            }
        }
        // Once the toolbar is the action bar, a tap on its navigation icon arrives as
        // android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(binding.browserToolbar)
    }

    private fun reloadPage() {
        binding.webview.reload()
    }

    private fun loadUrl(referrer: String?, url: String) {
        val webView = binding.webview
        if (referrer != null) {
            // Sent under the HTTP header spelling Referer.
            val headers = mapOf("Referer" to referrer)
            webView.loadUrl(url, headers)
        } else {
            webView.loadUrl(url)
        }
    }

    private fun observeTitle() {
        viewModel.title
            .subscribe(::setTitle, Timber::e)
            .addToDisposablesUntilDestroy(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.actions
            .subscribe(::handleViewModelActions, Timber::e)
            .addToDisposablesUntilDestroy(disposables)
    }

    override fun finish() {
        super.finish()
        // Replaces the default exit animation with a slide to the right.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    override fun onBackPressed() {
        binding.webview.run {
            // Back first walks the WebView's history, and the activity closes only once there is
            // no earlier page.
            if (canGoBack()) {
                goBack()
            } else {
                super.onBackPressed()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the subscriptions below, because their handlers use it.
        binding = DataBindingUtil.setContentView(this, R.layout.inappbrowser_activity_webview)
        observeViewModelActions()
        observeTitle()
        setupToolbar()
        viewModel.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing first means no title, action or download result reaches the destroyed views.
        disposables.dispose()
        viewModel.onViewDestroyed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The activity finishes, and the result of the superclass call is still returned
                // for every item.
                this.finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
