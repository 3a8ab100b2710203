/*
 * Carries a credit link; the presenter is private but still counts in equality.
 */
package gallery.events

import app.imagegallery3.ImageGalleryPresenter
import app.net.target.Link

data class ImageGalleryImageCreditClickEvent(
    val link: Link,
    private val viewModel: ImageGalleryPresenter,
) : ImageGalleryEvent
