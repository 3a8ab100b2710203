package app.banner.scroll

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Chrome client of the welcome ad's web view. The scripts injected into the ad page report button
 * clicks with alert("scroll_to_article") and alert("close_ad"); those two alerts are answered
 * here and turned into the callbacks. Every other alert goes to the client the web view had
 * before, or to the default handling when it had none.
 */
class SydaNoChromeClient(
    private val originalChromeClient: WebChromeClient?,
    private val onScrollToArticle: () -> Unit,
    private val onClose: () -> Unit,
) : WebChromeClient() {

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        val callback = when (message) {
            SCROLL_TO_ARTICLE_MESSAGE -> onScrollToArticle
            CLOSE_AD_MESSAGE -> onClose
            else -> return originalChromeClient?.onJsAlert(view, url, message, result)
                ?: super.onJsAlert(view, url, message, result)
        }
        // The alert is confirmed without showing a dialog.
        result?.confirm()
        callback()
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        originalChromeClient?.onProgressChanged(view, newProgress) ?: super.onProgressChanged(view, newProgress)
    }

    companion object {
        const val SCROLL_TO_ARTICLE_MESSAGE = "scroll_to_article"
        const val CLOSE_AD_MESSAGE = "close_ad"
    }
}
