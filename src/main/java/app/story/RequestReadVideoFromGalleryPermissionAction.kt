/*
 * Action carrying the permission string to request before picking gallery videos.
 */
package app.story

data class RequestReadVideoFromGalleryPermissionAction(val permission: String) : StoryAction()
