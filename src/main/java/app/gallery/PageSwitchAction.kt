/*
 * GalleryAction data class whose only value is an ImageGalleryPresenter.Direction, compared by
 * value.
 */
package app.gallery

public data class PageSwitchAction(val direction: ImageGalleryPresenter.Direction) : GalleryAction
