/*
 * Singleton UiEvent without fields, which makes it an Action as well.
 */
package section2

object HomeClickedEvent : UiEvent
