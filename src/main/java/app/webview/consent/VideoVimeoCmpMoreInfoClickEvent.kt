/*
 * Data-class event holding one ConsentWebViewWidget; equality compares that widget.
 */
package app.webview.consent

data class VideoVimeoCmpMoreInfoClickEvent(
    private val viewModel: ConsentWebViewWidget
) : VideoVimeoEvent
