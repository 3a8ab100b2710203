/*
 * Action emitted when the user asks to refresh the story screen.
 */
package app.story

object RefreshAction : StoryAction()
