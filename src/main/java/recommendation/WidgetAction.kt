/*
 * Widget actions form a sealed set, including removal by widgetId.
 */
package recommendation

sealed interface WidgetAction {

    data class RemoveWidget(
        val widgetId: String
    ) : WidgetAction

}
