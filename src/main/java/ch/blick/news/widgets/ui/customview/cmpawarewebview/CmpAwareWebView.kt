/*
 * Hosts either a WebView or a consent prompt inside a FrameLayout, switching as a
 * WebViewConsentController emits ConsentAction values. setViewModel stores the controller,
 * subscribes to its actions and only then calls its reload, so actions emitted in response are
 * observed. Script, HTML and URL actions act only on the first child and only when it is a
 * WebView; they are dropped while the prompt or no child is first. Callers can hook WebView setup
 * through two delegates, and reload() resets both along with the subscription.
 */
package ch.blick.news.widgets.ui.customview.cmpawarewebview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.ui.filter.ClearWebViewAction
import app.ui.filter.ConsentAction
import app.ui.filter.HideConsentAction
import app.ui.filter.InjectJavascriptCodeAction
import app.ui.filter.LoadWebViewWithHtmlCodeAction
import app.ui.filter.LoadWebViewWithUrlAction
import app.ui.filter.ShowConsentAction
import app.ui.filter.WebViewConsentController
import consent6.ConsentRequireView
import app.extensions.addTo
import androidx.core.view.children
import app.widget4.Reloadable
import kotlin.jvm.JvmOverloads

class CmpAwareWebView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Reloadable {
	/**
	 * Set by setViewModel; the consent view's click listeners read it, so setViewModel must run
	 * before any action adds that view.
	 */
	private lateinit var viewModel: WebViewConsentController
	private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
	var configureWebViewDelegate: ((WebView) -> Unit)? = null
	var webViewClientProviderDelegate: (() -> WebViewClient)? = null

	fun setViewModel(viewModel: WebViewConsentController) {
		this.viewModel = viewModel
		observeViewModel()
		viewModel.reload()
	}

	override fun reload() {
		// Clearing, unlike disposing, keeps the composite usable, so a later setViewModel can
		// subscribe again.
		disposables.clear()
		configureWebViewDelegate = null
		webViewClientProviderDelegate = null
	}

	private fun observeViewModel() {
		// Errors are passed to the logger
		viewModel.actions.subscribe(::handleViewModelAction, timber.log.Timber::e).addTo(disposables)
	}

	private fun handleViewModelAction(action: ConsentAction) {
		// Adding a view never removes earlier children; only ClearWebViewAction empties the
		// layout, so adds without a clear stack up behind the first child.
		when (action) {
			HideConsentAction -> addConsentView()
			ShowConsentAction -> addWebView()
			is InjectJavascriptCodeAction -> evaluateScript(action.jsCode)
			is LoadWebViewWithHtmlCodeAction -> loadHtml(action.htmlCode)
			is LoadWebViewWithUrlAction -> loadUrl(action.url)
			ClearWebViewAction -> removeAllViews()
		}
	}

	private fun addWebView() {
		addView(createWebView())
	}

	@SuppressLint("SetJavaScriptEnabled")
	private fun createWebView(): WebView {
		return WebView(context).apply {
			layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
			// The delegate runs before the settings below, so any JavaScript or DOM storage
			// setting it makes is overwritten with true.
			configureWebViewDelegate?.invoke(this)
			settings.javaScriptEnabled = true
			settings.domStorageEnabled = true
			webChromeClient = WebChromeClient()
			// When no provider is set or it returns null, the WebView keeps its default client.
			webViewClientProviderDelegate?.invoke()?.let { webViewClient = it }
		}
	}

	private fun evaluateScript(jsScript: String) {
		getWebView()?.evaluateJavascript(jsScript, null)
	}

	private fun loadHtml(htmlCode: String) {
		// With a null base URL, relative links in the HTML have no base to resolve against.
		getWebView()?.loadDataWithBaseURL(null, htmlCode, "text/html", "utf-8", null)
	}

	private fun loadUrl(url: String) {
		getWebView()?.loadUrl(url)
	}

	// Only the first child counts, and only if it is a WebView
	private fun getWebView(): WebView? {
		return this
			.children
			.firstOrNull() as? WebView
	}

	private fun addConsentView() {
		addView(createConsentView())
	}

	private fun createConsentView(): ConsentRequireView {
		return ConsentRequireView(context).apply {
			layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
			// Both clicks only notify the controller; any view change comes back through its
			// actions.
			setOnAcceptCookiesClickListener { viewModel.notifyConsentPageShown() }
			setOnMoreInfoClickListener { viewModel.notifyLoadFailed() }
		}
	}

	private companion object
}
