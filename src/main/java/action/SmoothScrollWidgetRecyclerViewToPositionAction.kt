/*
 * Carries an integer position as a ScreenMarker, with no range check applied here.
 */
package action

data class SmoothScrollWidgetRecyclerViewToPositionAction(val position: Int) : ScreenMarker
