/*
 * Consent action carrying the raw HTML that loadHtml sends for the WebView to load.
 */
package app.ui.filter

data class LoadWebViewWithHtmlCodeAction(val htmlCode: String) : ConsentAction
