package app.imagegallery3

/**
 * An action the gallery image's presenter asks its view to perform.
 */
interface ImageGalleryImageViewModelAction
