/*
 * WidgetAction carrying the ids of the widgets to remove; equality compares the list.
 */
package app.home

data class RemoveWidgetsFromWidgetRecyclerViewCacheAction(val widgetIds: List<String>) : WidgetAction()
