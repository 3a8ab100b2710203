package app.metadata2

import app.page.Page
import app.parser.WidgetDtoMapper
import logging.Logger
import page.dto.PageDto
import paginated.SectionPaginatedContentDto

/**
 * Maps a parsed page into the page the screens show: its metadata, its topic links, the
 * widget models of all its widgets and, for a section's paginated teaser list, which of its pages
 * this is. A page without metadata cannot be shown and maps to null.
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
            pagination = widgetDtos.filterIsInstance<SectionPaginatedContentDto>().firstOrNull()
                ?.let(::mapPagination) ?: Page.defaultPagination,
            topics = pageDto.topicDtos?.mapNotNull(pageTopicMapper::map),
            widgetModels = widgetDtoMapper.mapWidgets(metadata = metadata, widgets = widgetDtos),
        )
    }

    /** The server counts pages from 1; a list without its count has one page. */
    fun mapPagination(dto: SectionPaginatedContentDto) = Page.Pagination(
        currentPageIndex = dto.activePage?.minus(1),
        numTotalPages = dto.totalPages ?: 1,
    )
}
