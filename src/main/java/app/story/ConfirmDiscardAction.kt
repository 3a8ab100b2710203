/*
 * Action asking to confirm discarding content before switching to another content type.
 */
package app.story

object ConfirmDiscardAction : StoryAction()
