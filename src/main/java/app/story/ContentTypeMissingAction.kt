/*
 * Action emitted when Next is pressed before any content type is set.
 */
package app.story

object ContentTypeMissingAction : StoryAction()
