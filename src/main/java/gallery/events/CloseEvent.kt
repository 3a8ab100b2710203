package gallery.events

import app.imagegallery3.ImageGalleryPresenter

/**
 * The zoomable full-screen image was tapped; the gallery toggles its info and controls. Carries
 * the image's presenter.
 */
data class CloseEvent(
    val widgetModel: ImageGalleryPresenter,
) : ImageGalleryEvent
