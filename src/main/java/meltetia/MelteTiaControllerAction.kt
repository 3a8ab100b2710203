package meltetia

/**
 * Actions the form widget sends to the widget coordinator.
 */
sealed interface MelteTiaControllerAction {
    /** The embedded form [embeddedContentId] needs a logged-in reader. */
    data class GoToLoginFromEmbeddedContent(val embeddedContentId: String) : MelteTiaControllerAction
}
