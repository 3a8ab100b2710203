/*
 * Consent action carrying a URL string that loadUrl builds from an HttpUrl.
 */
package app.ui.filter

data class LoadWebViewWithUrlAction(val url: String) : ConsentAction
