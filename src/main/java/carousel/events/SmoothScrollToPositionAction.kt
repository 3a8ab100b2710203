/*
 * Carousel action that requests a smooth scroll to the given position.
 */
package carousel.events

data class SmoothScrollToPositionAction(val position: Int) : VideoCarouselAction
