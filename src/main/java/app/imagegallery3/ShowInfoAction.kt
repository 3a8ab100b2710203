/*
 * Action that showInfo emits, carrying whether showing should be animated.
 */
package app.imagegallery3

data class ShowInfoAction(val withAnimation: Boolean) : ImageGalleryImageViewModelAction
