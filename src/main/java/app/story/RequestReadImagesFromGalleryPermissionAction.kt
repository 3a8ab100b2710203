/*
 * Action carrying the permission string to request before picking gallery images.
 */
package app.story

data class RequestReadImagesFromGalleryPermissionAction(val permission: String) : StoryAction(
)
