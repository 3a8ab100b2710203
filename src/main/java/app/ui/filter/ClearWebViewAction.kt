/*
 * Singleton consent action that clearWebView emits to empty the WebView.
 */
package app.ui.filter

object ClearWebViewAction : ConsentAction
