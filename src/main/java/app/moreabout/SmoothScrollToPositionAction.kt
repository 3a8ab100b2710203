/*
 * MoreAboutAction carrying a target position as an Int, compared by value.
 */
package app.moreabout

data class SmoothScrollToPositionAction(val position: Int) : MoreAboutAction
