/*
 * Action emitted when the active form reports an empty or dismissed state.
 */
package app.story

object DismissAction : StoryAction()
