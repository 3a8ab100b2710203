/*
 * A ScreenMarker that carries a list of widget id strings, and nothing stops that list from being
 * empty.
 */
package action

data class RemoveWidgetsFromWidgetRecyclerViewCacheAction(val widgetIds: List<String>) : ScreenMarker
