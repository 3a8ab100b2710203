package app.gallery

import link.Link

/**
 * Carries the presenter so the handler can act on its gallery.
 */
public data class ImageGalleryCreditClickEvent(
    val link: Link,
    val viewModel: ImageGalleryPresenter
) : ImageGalleryEvent
