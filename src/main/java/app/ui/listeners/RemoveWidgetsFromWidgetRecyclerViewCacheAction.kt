/*
 * SearchViewModelAction carrying widget ids; as a data class, equal id lists compare equal.
 */
package app.ui.listeners

data class RemoveWidgetsFromWidgetRecyclerViewCacheAction(
    val widgetIds: List<String>
) : SearchViewModelAction
