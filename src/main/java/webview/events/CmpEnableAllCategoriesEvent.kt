/*
 * Payload-free WebViewEvent singleton, so every emission is one instance.
 */
package webview.events

object CmpEnableAllCategoriesEvent : WebViewEvent
