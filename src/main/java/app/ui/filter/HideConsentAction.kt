/*
 * Singleton consent action that hideWebView emits to request hiding the WebView.
 */
package app.ui.filter

object HideConsentAction : ConsentAction
