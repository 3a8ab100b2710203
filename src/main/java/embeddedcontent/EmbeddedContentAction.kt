package embeddedcontent

/**
 * Sealed so handlers of widget actions can match them exhaustively.
 */
sealed interface EmbeddedContentAction {

    /**
     * Action to be triggered when embedded content requires the user to be taken to the login screen.
     */
    data class GoToLoginFromEmbeddedContent(val embeddedContentId: String) : EmbeddedContentAction
}
