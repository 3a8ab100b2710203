/*
 * A single data-free ScreenMarker instance, compared by identity since it is an object.
 */
package action

object DefaultUiEvent : ScreenMarker
