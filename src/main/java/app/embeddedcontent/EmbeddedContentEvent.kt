/*
 * Declares a sealed event type whose one case carries an embedded content id.
 */
package app.embeddedcontent

sealed interface EmbeddedContentEvent {

    data class GoToLoginFromEmbeddedContent(val embeddedContentId: String) : EmbeddedContentEvent
}
