/*
 * Gallery event reporting a new photo view scale along with its presenter.
 */
package gallery.events

import app.imagegallery3.ImageGalleryPresenter

data class ImageGalleryImagePhotoViewScaleChangedEvent(
    val scale: Float,
    val viewModel: ImageGalleryPresenter,
) : ImageGalleryEvent
