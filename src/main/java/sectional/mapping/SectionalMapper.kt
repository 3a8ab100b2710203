/*
 * Turns a SectionalDto into a flat list of widget models, with buildItems as the entry point.
 * buildItems sets the forced values to SpotlightModule and the DTO's subscription flag. It puts a
 * section header first when one can be built, then appends the widgets mapped from the DTO's main
 * and item widgets. A missing or blank title drops only the header, with a log, while AdException
 * from the widget mapper reaches the caller. Small helpers read the accent color, CTA text, link
 * and partner logo from the DTO.
 */
package sectional.mapping

import app.article.SectionHeaderModel
import app.content.Module
import app.content.SpotlightModule
import app.error.AdException
import app.extensions.toLinkTarget
import app.mapping2.LinkMapper
import app.parser.WidgetDto
import app.parser.WidgetDtoMapper
import app.widget4.WidgetModel
import ch.blick.news.news.data.page.Metadata
import app.net.target.Link
import section.header.SectionHeaderLogoMapper
import sectional.SectionalDto
import sectionheader.SectionHeaderLogoDto
import timber.log.Timber

class SectionalMapper(
    private val linkDtoMapper: LinkMapper,
    private val sectionHeaderLogoDtoMapper: SectionHeaderLogoMapper,
    private val widgetDtoMapper: WidgetDtoMapper,
) {
    fun getDefaultSource(): Module = SpotlightModule

    /**
     * A null DTO gives a null logo without calling the logo mapper.
     */
    fun mapSectionHeaderLogo(sectionHeaderLogoDto: SectionHeaderLogoDto?) = sectionHeaderLogoDto?.let {
       sectionHeaderLogoDtoMapper.mapLogo(it)
    }

    fun getAccentColor(sectionalDto: SectionalDto) = sectionalDto.accentColor

    fun getCtaText(sectionalDto: SectionalDto) = sectionalDto.ctaText

    fun mapLink(sectionalDto: SectionalDto): Link? = sectionalDto.linkDto?.let {
        // Yields null when there is no link DTO, the mapper returns null, or the link has no
        // href.
        linkDtoMapper.mapLink(it)?.href?.toLinkTarget()
    }

    // A section without a title is logged and left out
    fun buildSection(forcedValues: WidgetDtoMapper.ForcedValues?, sectionalDto: SectionalDto): SectionHeaderModel? = try {
        // With null forcedValues, block and isSubscriptionRequired are null; buildItems always
        // passes non-null values.
        SectionHeaderModel(
            block = forcedValues?.module,
            borderColorHex = getAccentColor(sectionalDto),
            ctaText = getCtaText(sectionalDto),
            isSubscriptionRequired = forcedValues?.subscriptionRequired,
            link = mapLink(sectionalDto),
            partnerLogo = mapSectionHeaderLogo(sectionalDto.sectionHeaderLogoDto),
            title = getTitle(sectionalDto),
        )
    } catch (e: AdException) {
        Timber.e(e)
        // Only AdException is caught here; any other exception from the helpers still propagates.
        null
    }

    /**
     * Null, empty or whitespace-only titles such as "  " all throw.
     */
    @Throws(AdException::class)
    fun getTitle(sectionalDto: SectionalDto) = sectionalDto.title
        ?.takeIf { it.isNotBlank() } ?: throw AdException("Unable to get the title from sectionalDto: $sectionalDto")

    /**
     * The main widget always comes before the item widgets; either may be absent,
     * giving an empty list.
     */
    fun collectWidgets(sectionalDto: SectionalDto): List<WidgetDto> = mutableListOf<WidgetDto>().apply {
        // For a DTO with a main widget and two item widgets, the list is [main, item1, item2].
        sectionalDto.mainWidgetDto?.let { add(it) }
        sectionalDto.itemWidgetDtos?.let { addAll(it) }
    }

    @Throws(AdException::class)
    fun mapWidgets(forcedValues: WidgetDtoMapper.ForcedValues?, metadata: Metadata, sectionalDto: SectionalDto) = widgetDtoMapper.mapWidgets(forcedValues, metadata, collectWidgets(sectionalDto))

    fun isSubscriptionRequired(sectionalDto: SectionalDto) = sectionalDto.isSubscriptionRequired

    @Throws(AdException::class)
    fun buildItems(metadata: Metadata, sectionalDto: SectionalDto): List<WidgetModel> = WidgetDtoMapper.ForcedValues(getDefaultSource(), isSubscriptionRequired(sectionalDto)).let { forcedValues ->
        mutableListOf<WidgetModel>().apply {
            // Header first when the title is valid, e.g. header plus three widgets; with a blank
            // title only the widgets remain.
            buildSection(forcedValues, sectionalDto)?.let { add(it) }
            // Not wrapped in try, so a mapping failure aborts the whole list.
            addAll(mapWidgets(forcedValues, metadata, sectionalDto))
        }
    }
}
