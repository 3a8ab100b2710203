/*
 * Turns an article lead DTO into widget models. It picks a section layout from layoutTemplate,
 * gathers the DTO's optional widgets in a fixed order, and passes both, with the metadata, to
 * WidgetDtoMapper. If the template is unknown, or the mapper throws an AdException, buildWidgets
 * logs the error and returns an empty list instead of throwing.
 */
package news.article

import app.content.Section
import app.error.AdException
import logging.Logger
import app.parser.WidgetDto
import app.parser.WidgetDtoMapper
import app.widget4.WidgetModel
import ch.blick.news.news.data.page.Metadata
import app.article6.ArticleLeadDto

class ArticleLeadWidgetMapper(
    private val widgetDtoMapper: WidgetDtoMapper
) {
    fun buildWidgets(articleLeadDto: ArticleLeadDto, metadata: Metadata): List<WidgetModel> =
        try {
            // toLayout is evaluated before the widget list is built, so an unknown template stops
            // the build before any widget is gathered.
            mapWidgets(
                WidgetDtoMapper.ForcedValues(toLayout(articleLeadDto), null),
                metadata,
                ArrayList<WidgetDto>().apply {
                    // The widgets are kept in this order: headline, teaser, body list, footer,
                    // then lead. Null parts are skipped, so an empty DTO produces an empty input
                    // list.
                    getHeadlineWidget(articleLeadDto)?.let(::add)
                    getTeaserWidget(articleLeadDto)?.let(::add)
                    getWidgetList(articleLeadDto)?.let(::addAll)
                    getFooterWidget(articleLeadDto)?.let(::add)
                    getLeadWidget(articleLeadDto)?.let(::add)
                }
            )
        } catch (exception: AdException) {
            // Only AdException is caught here; any other exception propagates to the caller.
            Logger.d(exception)
            emptyList()
        }

    @Throws(AdException::class)
    fun toLayout(articleLeadDto: ArticleLeadDto) = Section(parseLayoutTemplate(articleLeadDto.layoutTemplate))

    /**
     * Matching is exact and case-sensitive, so "Video" or a null template falls through to the
     * throw.
     */
    @Throws(AdException::class)
    fun parseLayoutTemplate(layoutTemplate: String?): Section.SectionType =
        when (layoutTemplate) {
            "playlist" -> Section.SectionType.PLAYLIST
            "video" -> Section.SectionType.VIDEO
            "herotelling" -> Section.SectionType.HEROTELLING
            else ->
                throw AdException(
                    "Unable to extract widgets from ArticleLeadContentDto because of unknown layoutTemplate: $layoutTemplate"
                )
        }

    fun getHeadlineWidget(articleLeadDto: ArticleLeadDto): WidgetDto? = articleLeadDto.melriVoDto

    fun getTeaserWidget(articleLeadDto: ArticleLeadDto): WidgetDto? = articleLeadDto.videoPlayerDto

    fun getWidgetList(articleLeadDto: ArticleLeadDto): List<WidgetDto>? = articleLeadDto.bodyWidgetDtos

    fun getFooterWidget(articleLeadDto: ArticleLeadDto): WidgetDto? = articleLeadDto.adLorronoDto

    fun getLeadWidget(articleLeadDto: ArticleLeadDto): WidgetDto? = articleLeadDto.videoPlaylistDto

    @Throws(AdException::class)
    private fun mapWidgets(
        forcedValues: WidgetDtoMapper.ForcedValues,
        metadata: Metadata,
        widgetDtos: List<WidgetDto>
    ): List<WidgetModel> =
        widgetDtoMapper.mapWidgets(forcedValues, metadata, widgetDtos)

    companion object
}
