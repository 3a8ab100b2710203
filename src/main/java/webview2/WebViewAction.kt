/*
 * Defines the actions the presenter sends to whoever observes its subject.
 */
package webview2

import webview.events.LoginEvent

sealed interface WebViewAction {
    data class GoToLogin(
        val loginEvent: LoginEvent,
    ) : WebViewAction

    object Dismiss : WebViewAction
}
