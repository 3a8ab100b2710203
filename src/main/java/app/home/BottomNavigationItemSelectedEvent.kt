/*
 * Immutable WidgetModel holding a path string and a title string, compared by value.
 */
package app.home

public data class BottomNavigationItemSelectedEvent(val path: String, val title: String) : WidgetModel
