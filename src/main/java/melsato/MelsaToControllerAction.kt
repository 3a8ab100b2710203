package melsato

/**
 * Actions the form widget sends to the widget coordinator.
 */
sealed interface MelsaToControllerAction {
    /** The embedded form [embeddedContentId] needs a logged-in reader. */
    data class GoToLoginFromEmbeddedContent(val embeddedContentId: String) : MelsaToControllerAction
}
