/*
 * Declares the sealed base type for actions the presenter sends to its view.
 */
package cmp.webview

sealed class WidgetAction {
}
