/*
 * WebViewEvent carrying two strings, with data-class value equality and copy.
 */
package webview.events

data class LoginEvent(val loginCase: String, val source: String) : WebViewEvent
