package ui.gallery.ad

/**
 * Actions the gallery ad item sends to its view.
 */
sealed interface ImageGalleryAdViewModelAction
