package renvemex.startinglist.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.evleto.RxWebViewClient

/**
 * Keeps the widget on the starting list page while still reporting navigation requests as events.
 */
class StartingListWebViewClient : RxWebViewClient() {
    // The base client still sees every request, but the WebView itself never navigates away.
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        super.shouldOverrideUrlLoading(view, request)
        return true
    }
}
