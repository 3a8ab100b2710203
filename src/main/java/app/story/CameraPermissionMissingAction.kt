/*
 * Action emitted when photo capture lacks camera permission.
 */
package app.story

object CameraPermissionMissingAction : StoryAction()
