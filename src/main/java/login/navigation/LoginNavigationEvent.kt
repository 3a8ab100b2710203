/*
 * Either closes the screen, or opens login carrying the given login event.
 */
package login.navigation

import webview.events.LoginEvent

sealed interface LoginNavigationEvent {
    object Dismiss : LoginNavigationEvent
    data class GoToLogin(val loginEvent: LoginEvent) : LoginNavigationEvent
}
