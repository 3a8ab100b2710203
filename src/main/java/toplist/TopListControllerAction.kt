package toplist

/**
 * Actions the top list widget sends to the widget coordinator.
 */
sealed interface TopListControllerAction {
    /** The top list [widgetId] has nothing to show and leaves the list. */
    data class RemoveWidget(val widgetId: String) : TopListControllerAction
}
