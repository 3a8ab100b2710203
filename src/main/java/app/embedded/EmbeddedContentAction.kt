/*
 * Declares the action that asks for login from embedded content.
 */
package app.embedded

sealed interface EmbeddedContentAction {
    data class GoToLoginFromEmbeddedContent(val embeddedContentId: String) : EmbeddedContentAction
}
