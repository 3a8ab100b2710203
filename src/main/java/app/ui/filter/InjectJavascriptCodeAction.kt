/*
 * Consent action carrying the JavaScript source that injectJavascript sends to the WebView.
 */
package app.ui.filter

data class InjectJavascriptCodeAction(val jsCode: String) : ConsentAction
