/*
 * Carousel action holding one target position; no range check happens here.
 */
package app.carousel.action

data class SmoothScrollToPositionAction(val position: Int) : CarouselAction
