/*
 * WebViewEvent with a name and an optional map of untyped values.
 */
package webview.events

data class TrackEvent(val name: String, val params: Map<String, Any>?) : WebViewEvent
