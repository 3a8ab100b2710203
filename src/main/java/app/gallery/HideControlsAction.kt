/*
 * GalleryAction data class; equality and hashing compare the withAnimation flag by value.
 */
package app.gallery

public data class HideControlsAction(val withAnimation: Boolean) : GalleryAction
