/*
 * Action emitted when a save is attempted and text or media exists.
 */
package app.story

object SaveAction : StoryAction()
