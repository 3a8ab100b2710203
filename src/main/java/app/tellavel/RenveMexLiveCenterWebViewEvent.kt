/*
 * Wraps a WebView event with the view model that forwarded it.
 */
package app.tellavel

import webview.events.WebViewEvent

data class RenveMexLiveCenterWebViewEvent(
    private val viewModel: LiveCenterViewModel,
    val webViewEvent: WebViewEvent,
) : TellavelEvent
