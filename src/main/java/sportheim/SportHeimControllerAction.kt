package sportheim

import webview.events.LoginEvent

/**
 * Actions the Sport Heim widget sends to the widget coordinator.
 */
sealed interface SportHeimControllerAction {
    /** The web content asks for a login, as described by [loginEvent]. */
    data class GoToLogin(val loginEvent: LoginEvent) : SportHeimControllerAction

    /** The web content was dismissed; the paused widgets resume. */
    object Dismiss : SportHeimControllerAction
}
