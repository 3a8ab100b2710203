/*
 * Action that hideInfo emits, carrying whether hiding should be animated.
 */
package app.imagegallery3

data class HideInfoAction(val withAnimation: Boolean) : ImageGalleryImageViewModelAction
