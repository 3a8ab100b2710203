/*
 * Action that setScale emits, carrying the scale for the image view.
 */
package app.imagegallery3

data class SetScaleAction(val scale: Float) : ImageGalleryImageViewModelAction
