package app.metadata2

import app.page.Page
import app.parser.WidgetDtoMapper
import logging.Logger
import page.dto.PageDto

/**
 * Maps a parsed page into the page the screens show: its metadata, its topic links and the
 * widget models of all its widgets. A page without metadata cannot be shown and maps to null.
 */
class PageMapper(
    private val metadataMapper: MetadataMapper,
    private val pageTopicMapper: PageTopicMapper,
    private val widgetDtoMapper: WidgetDtoMapper,
) {

    fun map(pageDto: PageDto): Page? {
        val metadataDto = pageDto.metadataDto ?: run {
            Logger.logMessage("Unable to map the page because its metadata is missing: $pageDto")
            return null
        }
        val widgetDtos = pageDto.widgetDtos.orEmpty()
        val metadata = metadataMapper.mapMetadata(metadataDto, widgetDtos)
        return Page(
            metadata = metadata,
            topics = pageDto.topicDtos?.mapNotNull(pageTopicMapper::map),
            widgetModels = widgetDtoMapper.mapWidgets(metadata = metadata, widgets = widgetDtos),
        )
    }
}
