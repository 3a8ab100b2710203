/*
 * Turns one CynoNoDto into the flat widget list a page shows: an optional section header, then the
 * DTO's widget slots mapped in a fixed order through the shared WidgetDtoMapper. mapWidgets drives
 * the work, the small getters read single DTO fields, and mapWidgetList and mapSingleWidget
 * forward to the shared mapper. The companion helpers then reset the separator flag on horizontal
 * teasers in chosen slots. One ForcedValues, holding TrendingModule and the DTO's isZenneNix
 * value, is built per call and passed to every mapping step, so all produced widgets share that
 * module and subscription setting.
 */
package app.cynono

import app.article.SectionHeaderModel
import app.content.Module
import app.content.TrendingModule
import app.error.AdException
import app.extensions.toLinkTarget
import logging.Logger
import app.mapping2.LinkMapper
import app.net.target.Link
import app.parser.WidgetDto
import app.parser.WidgetDtoMapper
import app.parser.WidgetDtoMapper.ForcedValues
import app.cynono.dto.CynoNoDto
import app.widget4.WidgetModel
import ch.blick.news.news.data.page.Metadata
import teaser5.TeaserStandardHorizontalModel
import sport.dto.LanvaRaDto

/**
 * Flattens one CynoNoDto into an ordered list of widget models, headed by a section header
 * built from the module's own title.
 */
class CynoNoMapper(
    private val linkDtoMapper: LinkMapper,
    private val widgetDtoMapper: WidgetDtoMapper,
) {

    fun getHeadWidget(cynoNoDto: CynoNoDto) = cynoNoDto.headWidget
    fun getHeaderStyle(): Module = TrendingModule
    fun getFooterWidget(cynoNoDto: CynoNoDto) = cynoNoDto.footerWidget
    fun getBodyWidgets(cynoNoDto: CynoNoDto) = cynoNoDto.bodyWidgets
    fun getTailWidget(cynoNoDto: CynoNoDto) = cynoNoDto.tailWidget
    fun getModuleId(cynoNoDto: CynoNoDto): String? = cynoNoDto.moduleId
    fun getSubtitle(cynoNoDto: CynoNoDto): String? = cynoNoDto.subtitle

    /**
     * Maps the icon DTO to a link and converts its href with toLinkTarget; a missing icon, a null
     * mapping result or a null href each give null.
     */
    fun getHeaderIcon(cynoNoDto: CynoNoDto): Link? =
        cynoNoDto.headerIcon?.run {
            linkDtoMapper.mapLink(this)?.href?.toLinkTarget()
        }

    /**
     * Blank titles count as absent, so "  " returns null just as null does, and buildSectionHeader
     * then skips the header.
     */
    fun getNonBlankTitle(cynoNoDto: CynoNoDto): String? =
        cynoNoDto.title.takeUnless { it.isNullOrBlank() }

    fun getPartner(cynoNoDto: CynoNoDto): LanvaRaDto? = cynoNoDto.partner
    fun getSecondaryWidget(cynoNoDto: CynoNoDto) = cynoNoDto.secondaryWidget
    fun getAdditionalWidgets(cynoNoDto: CynoNoDto) = cynoNoDto.additionalWidgets
    fun isZenneNix(cynoNoDto: CynoNoDto): Boolean? = cynoNoDto.isZenneNix

    /**
     * Output order is header, then footer, partner and secondary as one batch, then body, head,
     * additional and tail widgets. An AdException from the header is absorbed by buildSafely, but
     * one thrown by any later mapping escapes this method and discards everything built so far.
     */
    @Throws(AdException::class)
    fun mapWidgets(
        metadata: Metadata,
        cynoNoDto: CynoNoDto,
    ): List<WidgetModel> {
        val isSubscriptionRequired = isZenneNix(cynoNoDto)

        val result = buildList<WidgetModel> {

            val forcedValues = ForcedValues(
                module = getHeaderStyle(),
                subscriptionRequired = isSubscriptionRequired,
            )

            val cynoNoAsSectionHeader = buildSafely(
                forcedValues = forcedValues,
                cynoNoDto = cynoNoDto,
            )

            if (cynoNoAsSectionHeader != null) {
                add(cynoNoAsSectionHeader)
            }

            // The three optional slots are collected first and mapped in one call, keeping the
            // order footer, partner, secondary; when all three are null the mapper still runs,
            // with an empty list.
            buildList<WidgetDto> {
                getFooterWidget(cynoNoDto)?.run(::add)
                getPartner(cynoNoDto)?.run(::add)
                getSecondaryWidget(cynoNoDto)?.run(::add)
            }.run {
                mapWidgetList(
                    forcedValues = forcedValues,
                    metadata = metadata,
                    widgetDtos = this,
                ).run(::addAll)
            }

            // Body widgets lose the separator on every horizontal teaser, so three body teasers
            // all come out with isSeparatorVisible false.
            getBodyWidgets(cynoNoDto)?.run {
                mapWidgetList(
                    forcedValues = forcedValues,
                    metadata = metadata,
                    widgetDtos = this,
                )?.run(Companion::clearTeaserFlags)?.run(::addAll)
            }

            getHeadWidget(cynoNoDto)?.run {
                mapSingleWidget(
                    forcedValues = forcedValues,
                    metadata = metadata,
                    widgetDto = this,
                )?.run(::addAll)
            }

            // Only the final horizontal teaser among the additional widgets loses its separator;
            // earlier ones keep theirs.
            getAdditionalWidgets(cynoNoDto)?.run {
                mapWidgetList(
                    forcedValues = forcedValues,
                    metadata = metadata,
                    widgetDtos = this,
                )?.run(Companion::clearLastTeaserFlag)?.run(::addAll)
            }

            getTailWidget(cynoNoDto)?.run {
                mapSingleWidget(
                    forcedValues = forcedValues,
                    metadata = metadata,
                    widgetDto = this,
                )?.run(::addAll)
            }

        }

        return result
    }

    @Throws(AdException::class)
    fun mapWidgetList(
        forcedValues: ForcedValues?,
        metadata: Metadata,
        widgetDtos: List<WidgetDto>,
    ): List<WidgetModel> {
        return widgetDtoMapper.mapWidgets(
            forcedValues = forcedValues,
            metadata = metadata,
            widgets = widgetDtos,
        )
    }

    /**
     * Wraps one DTO in a one-element list; the mapper decides how many models come back, so the
     * result can hold any number.
     */
    @Throws(AdException::class)
    fun mapSingleWidget(
        forcedValues: ForcedValues?,
        metadata: Metadata,
        widgetDto: WidgetDto,
    ): List<WidgetModel> {
        return mapWidgetList(
            forcedValues = forcedValues,
            metadata = metadata,
            widgetDtos = listOf(widgetDto),
        )
    }

    /**
     * Logs the AdException and returns null instead, so a failing header only drops the header
     * from mapWidgets' output.
     */
    private fun buildSafely(
        forcedValues: ForcedValues?,
        cynoNoDto: CynoNoDto,
    ): SectionHeaderModel? =
        try {
            buildSectionHeader(
                forcedValues = forcedValues,
                cynoNoDto = cynoNoDto,
            )
        }
        catch (e: AdException) {
            Logger.logException(e)
            null
        }

    /**
     * Returns null with a log entry when the title is null or blank. Otherwise the module id
     * becomes the border colour, the subtitle the call-to-action text and the mapped header icon
     * the link, and the partner logo is always null. Module and subscription flag come from
     * forcedValues, or are null when it is null.
     */
    fun buildSectionHeader(
        forcedValues: ForcedValues?,
        cynoNoDto: CynoNoDto,
    ): SectionHeaderModel? {
        val title = getNonBlankTitle(cynoNoDto)
        if (title == null) {
            Logger.log(
                "Unable to get the SectionHeaderModel because the title is missing cynoNoDto=$cynoNoDto",
            )
            return null
        }
        return SectionHeaderModel(
            block = forcedValues?.module,
            borderColorHex = getModuleId(cynoNoDto),
            ctaText = getSubtitle(cynoNoDto),
            isSubscriptionRequired = forcedValues?.subscriptionRequired,
            link = getHeaderIcon(cynoNoDto),
            partnerLogo = null,
            title = title,
        )
    }

    companion object {

        // Clears the flag on every horizontal teaser in the list.
        fun clearTeaserFlags(
            list: List<WidgetModel>,
        ): List<WidgetModel> {
            // Builds a new list of the same size and keeps other models as the same instances; for
            // [teaser, other, teaser] both teasers are replaced by copies with isSeparatorVisible
            // false.
            val result = ArrayList<WidgetModel>(list.size)
            for (model in list) {
                val clearedModel = if (model is TeaserStandardHorizontalModel) {
                    model.copy(
                        isSeparatorVisible = false,
                    )
                }
                else {
                    model
                }
                result += clearedModel
            }
            return result
        }

        // Clears the flag only on the last horizontal teaser in the list.
        fun clearLastTeaserFlag(
            list: List<WidgetModel>,
        ): List<WidgetModel> {
            // For [A, T1, T2, B] with T1 and T2 horizontal teasers, index is 2 and only T2 is
            // replaced. With no such teaser the input list itself is returned, not a copy.
            val index = list.indexOfLast { widgetModel -> widgetModel is TeaserStandardHorizontalModel }
            if (index == -1) {
                return list
            }
            val widgetModel = list[index] as TeaserStandardHorizontalModel
            val clearedRecommendationModel = widgetModel.copy(isSeparatorVisible = false)
            // The replacement goes into a mutable copy, so the caller's list is left unchanged.
            return list.toMutableList().apply { this[index] = clearedRecommendationModel }
        }
    }
}
