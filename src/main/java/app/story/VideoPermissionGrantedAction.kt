/*
 * Action signalling that picking videos from the gallery is allowed.
 */
package app.story

object VideoPermissionGrantedAction : StoryAction()
