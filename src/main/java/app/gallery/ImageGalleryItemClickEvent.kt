/*
 * Event carrying an index and its model; nothing here bounds the index against the model.
 */
package app.gallery

import app.imagegallery.ImageGalleryModel

public data class ImageGalleryItemClickEvent(val index: Int, val model: ImageGalleryModel) : ImageGalleryEvent
