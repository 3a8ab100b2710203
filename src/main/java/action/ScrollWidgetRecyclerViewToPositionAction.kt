/*
 * A ScreenMarker that carries one Int position, and nothing here checks its range.
 */
package action

data class ScrollWidgetRecyclerViewToPositionAction(val position: Int) : ScreenMarker
