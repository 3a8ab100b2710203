/*
 * WidgetAction carrying the position to scroll to, compared by value.
 */
package app.home

data class ScrollWidgetRecyclerViewToPositionAction(val position: Int) : WidgetAction()
