package app.embedded.webview

/**
 * An internal redirect event carrying the target reference.
 */
data class EmbeddedContentRedirectEvent(
    val reference: String,
    val viewModel: EmbeddedContentWidget
): EmbeddedContentEvent
