/*
 * Action signalling that reading images from the gallery is allowed.
 */
package app.story

object ImagesPermissionGrantedAction : StoryAction()
