package sportheimteam

import webview.events.LoginEvent

/**
 * Actions the Sport Heim team widget sends to the widget coordinator.
 */
sealed interface SportHeimTeamControllerAction {
    /** The web content asks for a login, as described by [loginEvent]. */
    data class GoToLogin(val loginEvent: LoginEvent) : SportHeimTeamControllerAction

    /** The web content was dismissed; the paused widgets resume. */
    object Dismiss : SportHeimTeamControllerAction
}
