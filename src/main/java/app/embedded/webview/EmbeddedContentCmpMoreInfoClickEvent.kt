package app.embedded.webview

/**
 * An internal UI click event, notifying that "More Info" option was clicked.
 */
data class EmbeddedContentCmpMoreInfoClickEvent(
    val viewModel: EmbeddedContentWidget
) : EmbeddedContentEvent
