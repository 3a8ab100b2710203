package app.carousel.action

/**
 * Action that the carousel presenter hands to its view.
 */
sealed interface CarouselAction
