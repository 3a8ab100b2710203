/*
 * Singleton consent action that showWebView emits to request showing the WebView.
 */
package app.ui.filter

object ShowConsentAction : ConsentAction
