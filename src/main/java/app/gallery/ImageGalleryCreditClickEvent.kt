/*
 * Event pairing a Link with an ImageGalleryPresenter; data-class equality compares both
 * properties.
 */
package app.gallery

import app.net.target.Link

public data class ImageGalleryCreditClickEvent(
    val link: Link,
    val viewModel: ImageGalleryPresenter
) : ImageGalleryEvent
