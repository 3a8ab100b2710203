/*
 * Turns a chunk DTO into a list of widget models: first a section header built from the chunk's
 * title, accent colour, call-to-action text, link and partner logo, then the chunk's own widgets.
 * buildWidgets drives the work. It reads the subscription flag once and gives it to the header. It
 * also passes the flag, with DividerModule, as forced values to WidgetDtoMapper for the collected
 * DTOs. A missing title or missing items are caught and logged, so the rest of the chunk still
 * renders. The last horizontal standard teaser has its separator hidden.
 */
package chunk

import app.article.SectionHeaderModel
import app.content.DividerModule
import app.error.AdException
import app.extensions.toLinkTarget
import app.mapping2.LinkMapper
import app.parser.WidgetDto
import app.parser.WidgetDtoMapper
import app.widget4.WidgetModel
import ch.blick.news.news.data.page.Metadata
import teaser5.TeaserStandardHorizontalModel
import app.chunk.ChunkDto
import logging.Logger
import section.header.SectionHeaderLogoMapper

class ChunkMapper(
    private val linkDtoMapper: LinkMapper,
    private val sectionHeaderLogoDtoMapper: SectionHeaderLogoMapper,
    private val widgetDtoMapper: WidgetDtoMapper
) {

    /**
     * Returns null instead of throwing when createWidget fails, which happens when the title is
     * null or blank; the error is logged and buildWidgets goes on without a header.
     */
    private fun ChunkDto.toWidgetOrNull(isSubscriptionRequired: Boolean?): SectionHeaderModel? {
        return try {
            createWidget(this, isSubscriptionRequired)
        } catch (e: AdException) {
            Logger.error(e)
            null
        }
    }

    /**
     * Order is header, items with the commercial widget among them, then bottom.
     */
    private fun ChunkDto.collectWidgets(): List<WidgetDto> {
        val widgets = mutableListOf<WidgetDto>()
        getHeaderWidget(this)?.let { widgets.add(it) }

        val commercialWidget = getCommercialWidget(this)
        // Missing or empty items are only logged at debug level, so a chunk can still show its
        // header, commercial and bottom widgets.
        val itemWidgets = try {
            getItems(this)
        } catch (e: AdException) {
            Logger.debug(e)
            null
        }
        if (commercialWidget == null) {
            itemWidgets?.let { widgets.addAll(it) }
        } else {
            // With no items the commercial widget stands alone; otherwise it goes in at index 2.
            val widgetListWithCommercianWidget = itemWidgets?.toMutableList()?.let { it.insertCommercialWidget(commercialWidget) }
                ?: listOf(commercialWidget)
            widgets.addAll(widgetListWithCommercianWidget)
        }

        getBottomWidget(this)?.let { widgets.add(it) }

        return widgets
    }

    /**
     * Commercial widget that is placed among the chunk's items.
     */
    fun getCommercialWidget(chunkDto: ChunkDto): WidgetDto? {
        return chunkDto.commercialWidgetDto
    }

    fun getBottomWidget(chunkDto: ChunkDto): WidgetDto? {
        return chunkDto.embeddedWidgetDto
    }

    @Throws(AdException::class)
    fun getItems(chunkDto: ChunkDto): List<WidgetDto> {
        // Null and empty item lists both throw here, so any list collectWidgets gets back has at
        // least one entry.
        return chunkDto.itemWidgetDtos?.takeIf { it.isNotEmpty() } ?: throw AdException("Unable to get the items from chunkDto. Every chunk should contain always 4 items! chunkDto: $chunkDto")
    }

    fun getHeaderWidget(chunkDto: ChunkDto): WidgetDto? {
        return chunkDto.mainWidgetDto
    }

    fun getSectionHeaderLogo(chunkDto: ChunkDto): SectionHeaderModel.Logo? {
        val logoDto = chunkDto.sectionHeaderLogoDto ?: return null
        return sectionHeaderLogoDtoMapper.mapLogo(logoDto)
    }

    fun getAccentColor(chunkDto: ChunkDto): String? {
        return chunkDto.accentColor
    }

    fun getCtaText(chunkDto: ChunkDto): String? {
        return chunkDto.ctaText
    }

    /**
     * Yields null when linkDto, the mapped link or its href is null; otherwise the href is
     * converted to a link target.
     */
    fun getLink(chunkDto: ChunkDto) = chunkDto.linkDto?.let { linkDtoMapper.mapLink(it) }?.href?.toLinkTarget()

    @Throws(AdException::class)
    fun getTitle(chunkDto: ChunkDto): String {
        // Whitespace-only titles count as missing: "  " throws just as null does.
        return chunkDto.title?.takeIf { it.isNotBlank() } ?: throw AdException("Unable to get the title from chunkDto: $chunkDto")
    }

    fun getSubscriptionRequired(chunkDto: ChunkDto): Boolean? {
        return chunkDto.isSubscriptionRequired
    }

    @Throws(AdException::class)
    fun createWidget(chunkDto: ChunkDto, isSubscriptionRequired: Boolean?): SectionHeaderModel {
        return SectionHeaderModel(
            block = DividerModule,
            borderColorHex = getAccentColor(chunkDto),
            ctaText = getCtaText(chunkDto),
            isSubscriptionRequired = isSubscriptionRequired,
            link = getLink(chunkDto),
            partnerLogo = getSectionHeaderLogo(chunkDto),
            title = getTitle(chunkDto)
        )
    }

    @Throws(AdException::class)
    fun buildWidgets(chunkDto: ChunkDto, metadata: Metadata): List<WidgetModel> {
        val isSubscriptionRequired = getSubscriptionRequired(chunkDto)
        val widgets = mutableListOf<WidgetModel>()

        // If built, the header is always the first widget; a title failure only drops the header,
        // and the collected widgets below are still mapped.
        chunkDto.toWidgetOrNull(isSubscriptionRequired)?.let { widgets.add(it) }

        val mappedWidgets = widgetDtoMapper.mapWidgets(
            WidgetDtoMapper.ForcedValues(
                module = DividerModule,
                subscriptionRequired = isSubscriptionRequired
            ), metadata, chunkDto.collectWidgets()
        )

        // Only the mapped DTO widgets go through the teaser replacement, so the section header is
        // never altered by it.
        widgets.addAll(mappedWidgets.replaceTeaserWithHorizontal())

        return widgets
    }

    companion object WidgetListHelper {
        fun List<WidgetDto>.insertCommercialWidget(
            commercialWidgetDto: WidgetDto
        ): List<WidgetDto> {
            // The index is capped by size, so short lists get the widget appended: items a,b,c,d
            // become a,b,C,c,d, while a single item a becomes a,C.
            val insertInList = kotlin.math.min(2, size)
            return toMutableList()
                .apply { add(insertInList, commercialWidgetDto) }
        }

        fun List<WidgetModel>.replaceTeaserWithHorizontal(): List<WidgetModel> {
            // indexOfLast picks the final horizontal teaser: for [H1, X, H2] only H2 gets
            // isSeparatorVisible = false, and H1 keeps its separator.
            val indexOfHorizontalWidget =
                indexOfLast { widget -> widget is TeaserStandardHorizontalModel }
            if (indexOfHorizontalWidget == -1) {
                // With no horizontal teaser, the same list instance is returned; otherwise the
                // replacement is made in a copy.
                return this
            }

            val teaser = this[indexOfHorizontalWidget] as TeaserStandardHorizontalModel
            val mappedTeaser = teaser.copy(isSeparatorVisible = false)

            return toMutableList().also { it[indexOfHorizontalWidget] = mappedTeaser }
        }
    }
}
