/*
 * GalleryAction data class; two instances are equal when their withAnimation flags match.
 */
package app.gallery

public data class ShowControlsAction(val withAnimation: Boolean) : GalleryAction
