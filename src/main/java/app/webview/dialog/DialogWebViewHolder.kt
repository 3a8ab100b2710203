/*
 * Holds a dialog fragment and its web view; outside code can set them only together, through bind,
 * and passing nulls clears them.
 */
package app.webview.dialog

import android.webkit.WebView

abstract class DialogWebViewHolder {
    var dialogFragment: WebViewDialogFragment? = null
        private set
    var webView: WebView? = null
        private set

    fun bind(dialogFragment: WebViewDialogFragment?, webView: WebView?) {
        this.dialogFragment = dialogFragment
        this.webView = webView
    }
}
