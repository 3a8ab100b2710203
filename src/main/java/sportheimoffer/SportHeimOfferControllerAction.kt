package sportheimoffer

import webview.events.LoginEvent

/**
 * Actions the Sport Heim offer widget sends to the widget coordinator.
 */
sealed interface SportHeimOfferControllerAction {
    /** The web content asks for a login, as described by [loginEvent]. */
    data class GoToLogin(val loginEvent: LoginEvent) : SportHeimOfferControllerAction

    /** The web content was dismissed; the paused widgets resume. */
    object Dismiss : SportHeimOfferControllerAction
}
