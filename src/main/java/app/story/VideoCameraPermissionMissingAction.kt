/*
 * Action emitted when video capture lacks camera permission.
 */
package app.story

object VideoCameraPermissionMissingAction : StoryAction()
