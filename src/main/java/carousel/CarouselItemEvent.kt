package carousel

import app.carousel2.CarouselItemViewModel

/**
 * Click on a carousel tile; carries the tile's view model, whose model is the tapped tile.
 */
data class CarouselItemEvent(val viewModel: CarouselItemViewModel)
