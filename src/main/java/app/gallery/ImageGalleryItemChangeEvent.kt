/*
 * Event carrying the model and newIndex; the index is not range-checked against the model here.
 */
package app.gallery

import app.imagegallery.ImageGalleryModel

public data class ImageGalleryItemChangeEvent(val model: ImageGalleryModel, val newIndex: Int) : ImageGalleryEvent
