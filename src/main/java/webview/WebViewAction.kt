/*
 * Requests the web-view presenter emits for its widget controller: login or dismiss.
 */
package webview

import webview.events.LoginEvent

sealed interface WebViewAction {

    data class GoToLogin(val loginEvent: LoginEvent) : WebViewAction

    object Dismiss : WebViewAction
}
