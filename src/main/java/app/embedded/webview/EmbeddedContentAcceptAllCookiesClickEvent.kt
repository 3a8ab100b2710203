package app.embedded.webview

/**
 * An internal UI click event, notifying that "Accept all" option was clicked.
 */
data class EmbeddedContentAcceptAllCookiesClickEvent(
    val viewModel: EmbeddedContentWidget
) : EmbeddedContentEvent
