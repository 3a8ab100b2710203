/*
 * Sends every navigation the player page attempts to AdCore.openUrl. Returning true stops the
 * WebView from loading it, in both the request-based and the string-based overload.
 */
package app.adplayer

import android.webkit.WebResourceRequest
import android.webkit.WebView
import adcore.AdCore
import app.webview2.AdWebViewClient

class AdUrlInterceptClient(private val adCoreInput: AdCore) : AdWebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // A null request gives the string "null" here.
        adCoreInput.openUrl(request?.url.toString())
        return true
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let {adCoreInput.openUrl(it) }
        return true
    }
}
