package app.embedded.webview

import webview.events.WebViewEvent

/**
 * An internal event wrapping an event coming from the embedded content web view.
 */
data class EmbeddedContentWebViewEvent(
    val viewModel: EmbeddedContentWidget,
    val webViewEvent: WebViewEvent
): EmbeddedContentEvent
