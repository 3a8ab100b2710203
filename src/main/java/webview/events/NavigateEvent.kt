/*
 * WebViewEvent carrying only the href string, compared by value.
 */
package webview.events

data class NavigateEvent(val href: String) : WebViewEvent
