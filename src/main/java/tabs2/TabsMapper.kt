/*
 * Turns a TabsDto into a TabsModel by mapping each tab on its own and keeping only the tabs that
 * pass every check. A tab is kept only if it has a non-blank name, a type the TypeFilter allows,
 * and at least one widget after WidgetDtoMapper runs. Each rejection is logged and gives null
 * instead of throwing.
 */
package tabs2

import app.enums.parser.ContentTypeParser
import app.parser.WidgetDtoMapper
import app.tabs.TabModel
import app.tabs.TabsModel
import ch.blick.news.news.data.page.Metadata
import filter.TypeFilter
import logging.Logger
import tabs.TabsDto

internal class TabsMapper(
    private val supportedTabModelChecker: TypeFilter,
    private val tabTypeMapper: ContentTypeParser,
    private val widgetDtoMapper: WidgetDtoMapper
) {
    fun mapTabs(metadata: Metadata, tabsDto: TabsDto): TabsModel? {
        // A null tab list and a list whose tabs all fail end up here alike, and both return null.
        val tabs = tabsDto.tabDtos?.mapNotNull { tabDto -> mapTab(metadata, tabDto) }

        if (tabs.isNullOrEmpty()) {
            Logger.log("Unable to extract TabsModel from TabsDto because tabs are not presented: $tabsDto")
            return null
        }

        // activeTabIndex is passed through as given and is not recounted after tabs were dropped.
        return TabsModel(null, tabsDto.activeTabIndex, tabs = tabs)
    }

    fun mapTab(metadata: Metadata, tabDto: TabsDto.TabDto): TabModel? {
        if (tabDto.name.isNullOrBlank()) {
            Logger.log("Unable to extract TabModel from TabsDto.TabDto because name is not presented: $tabDto")
            return null
        }

        val tabType =
            if (tabDto.type != null) tabTypeMapper.parseContentType(tabDto.type) else null

        // When the DTO has no type, null is the value the filter is asked about.
        if (!supportedTabModelChecker.isAllowed(tabType)) return null

        if (tabDto.widgetDtos.isNullOrEmpty()) {
            Logger.log("Unable to extract TabModel because WidgetDtos is missing or empty: $tabDto")
            return null
        }

        val widgets = widgetDtoMapper.mapWidgets(metadata = metadata, widgets = tabDto.widgetDtos)

        if (widgets.isEmpty()) {
            Logger.log("Unable to parse TabModel from TabsDto.TabDto because widgets are not presented: $tabDto")
            return null
        }

        return TabModel(tabDto.name, tabType, widgets)
    }
}
