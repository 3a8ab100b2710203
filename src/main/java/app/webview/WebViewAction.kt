/*
 * Actions a web view asks its widget controller to perform.
 */
package app.webview

import webview.events.LoginEvent

sealed interface WebViewAction {
    data class GoToLogin(val loginEvent: LoginEvent) : WebViewAction

    object Close : WebViewAction
}
