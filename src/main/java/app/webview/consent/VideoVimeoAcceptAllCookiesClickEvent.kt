/*
 * Data-class event holding one ConsentWebViewWidget; equality compares that widget.
 */
package app.webview.consent

data class VideoVimeoAcceptAllCookiesClickEvent(
    private val viewModel: ConsentWebViewWidget
) : VideoVimeoEvent
