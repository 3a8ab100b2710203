/*
 * Carousel event carrying only a CarouselPresenter; equality compares that presenter.
 */
package app.carousel.action

import ch.blick.news.widgets.widgets.carousel.ui.CarouselPresenter

data class CarouselSectionHeaderPartnerLogoClickEvent(
    val viewModel: CarouselPresenter,
) : CarouselEvent
