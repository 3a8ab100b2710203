/*
 * WebViewClient that runs a consent script from the provider in the WebView when a page starts,
 * when it finishes and whenever a URL load is about to be decided. Each hook injects first and
 * then defers to the default WebViewClient behavior.
 */
package app.consent4

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.widget4.WidgetIdentity

open class CmpConsentWebViewClient(private val cmpConsentJsProvider: WidgetIdentity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        injectCmpConsentJs(view)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        injectCmpConsentJs(view)
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        injectCmpConsentJs(view)
        return super.shouldOverrideUrlLoading(view, request)
    }

    // The script is fetched from the provider even when there is no view to run it in.
    private fun injectCmpConsentJs(view: WebView?) {
        val consentJs = cmpConsentJsProvider.getIdentifier()
        // The result callback is null, so the script's return value is discarded.
        view?.evaluateJavascript(JAVASCRIPT_PREFIX + consentJs, null)
    }

    companion object {
        private const val JAVASCRIPT_PREFIX: String = "javascript:"
    }
}
