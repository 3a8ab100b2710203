/*
 * One named tab and the widget models it holds.
 */
package app.tabs

import app.widget4.WidgetModel

data class TabModel(
    val name: String,
    val type: TabType?,
    val widgetModels: List<WidgetModel>
) {
    /**
     * Kinds a tab can carry; a tab's type may also be null.
     */
    enum class TabType {
        EDITORIAL,
        LINEUPS,
        RANKING,
        RESULT,
        SCHEDULE,
        STARTING_LINEUP,
        STATISTICS,
        STATISTICS_PLAYER,
        TABLES,
    }
}
