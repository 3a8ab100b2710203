package gallery.events

import app.imagegallery3.ImageGalleryPresenter

/**
 * A gallery image was clicked to be shown full screen; carries the image's presenter.
 */
data class FullscreenEvent(
    val widgetModel: ImageGalleryPresenter,
) : ImageGalleryEvent
