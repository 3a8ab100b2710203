package carousel.events

/**
 * Action that the video carousel presenter hands to its view.
 */
sealed interface VideoCarouselAction
