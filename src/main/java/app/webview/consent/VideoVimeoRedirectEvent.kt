/*
 * Event carrying a reference string and the widget; both count toward equality.
 */
package app.webview.consent

data class VideoVimeoRedirectEvent(
    val reference: String,
    private val viewModel: ConsentWebViewWidget
) : VideoVimeoEvent
