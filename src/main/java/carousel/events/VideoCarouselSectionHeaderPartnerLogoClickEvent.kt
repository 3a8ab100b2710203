/*
 * Carousel event that carries the VideoCarouselPresenter whose section header partner logo was
 * clicked.
 */
package carousel.events

import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselPresenter

data class VideoCarouselSectionHeaderPartnerLogoClickEvent(
        val viewModel: VideoCarouselPresenter,
) : VideoCarouselEvent
