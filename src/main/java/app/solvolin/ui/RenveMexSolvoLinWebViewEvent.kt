package app.solvolin.ui

import webview.events.WebViewEvent

/**
 * Pairs a raw web view event with the view model forwarding it.
 */
data class RenveMexSolvoLinWebViewEvent(
    val viewModel: RenveMexSolvoLinViewModel,
    val webViewEvent: WebViewEvent
) : RenveMexSolvoLinEvent
