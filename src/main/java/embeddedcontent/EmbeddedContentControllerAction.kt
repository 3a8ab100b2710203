package embeddedcontent

import webview.events.LoginEvent

/**
 * Actions the embedded content widget sends to the widget coordinator.
 */
sealed interface EmbeddedContentControllerAction {
    /** The web content asks for a login, as described by [loginEvent]. */
    data class GoToLogin(val loginEvent: LoginEvent) : EmbeddedContentControllerAction

    /** The web content was dismissed; the paused widgets resume. */
    object Dismiss : EmbeddedContentControllerAction
}
