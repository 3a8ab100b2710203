/*
 * Nullable tab-bar data: an active index, a subscription flag and tabs, each tab nesting its own
 * widget list.
 */
package tabs

import app.parser.WidgetDto

data class TabsDto(
    val activeTabIndex: Int?,
    val isSubscriptionRequired: Boolean?,
    val tabDtos: List<TabDto>?
) : WidgetDto {
    data class TabDto(
        val name: String?,
        val type: String?,
        val widgetDtos : List<WidgetDto>?
    )
}
