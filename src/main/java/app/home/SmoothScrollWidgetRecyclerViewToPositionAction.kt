/*
 * Smooth-scroll request carrying a target position and an optional millisecondsPerInch value.
 */
package app.home

data class SmoothScrollWidgetRecyclerViewToPositionAction(
    val millisecondsPerInch: Float?,
    val position: Int,
) : WidgetAction()
