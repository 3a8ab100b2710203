/*
 * SectionAction that carries a list of widget id strings, and an empty list is allowed.
 */
package section2

data class RemoveWidgetsFromWidgetRecyclerViewCacheAction(val widgetIds: List<String>) : SectionAction
