/*
 * Carousel action carrying a target position; as a data class, actions with equal positions
 * compare equal.
 */
package app.galvolor.events

data class SmoothScrollToPositionAction (
    val position: Int,
): CarouselAction
