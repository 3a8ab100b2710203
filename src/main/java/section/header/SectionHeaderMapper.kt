/*
 * Builds a SectionHeaderModel from a section header DTO plus optional forced widget values, with
 * one small mapper method per field. The forced values supply the block style and the subscription
 * flag. The DTO supplies the colour, link, partner logo and title. Only the title is mandatory:
 * mapSectionHeader catches the AdException from requireTitle, logs it and returns null for the
 * whole header.
 */
package section.header

import app.article.SectionHeaderModel
import dto.SectionHeaderDto
import app.error.AdException
import app.extensions.toLinkTarget
import logging.Logger
import app.mapping2.LinkMapper
import app.parser.WidgetDtoMapper

class SectionHeaderMapper(
    private val linkDtoMapper: LinkMapper,
    private val sectionHeaderLogoDtoMapper: SectionHeaderLogoMapper
) {
    fun mapForcedStyle(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun mapAccentColor(sectionHeaderDto: SectionHeaderDto) = sectionHeaderDto.accentColor

    fun mapLink(sectionHeaderDto: SectionHeaderDto) =
        sectionHeaderDto.link?.let { linkDtoMapper.mapLink(it)?.href?.toLinkTarget() }

    /**
     * A logo whose image URL fails is already turned into null by the logo mapper, so it never
     * aborts the whole header.
     */
    fun mapLogo(sectionHeaderDto: SectionHeaderDto) =
        sectionHeaderDto.partnerLogo?.let { sectionHeaderLogoDtoMapper.mapLogo(it) }

    /**
     * A null, empty or whitespace-only title throws, so "  " fails and "News" passes.
     */
    @Throws(AdException::class)
    fun requireTitle(sectionHeaderDto: SectionHeaderDto) =
        sectionHeaderDto.title.takeUnless { it.isNullOrBlank() }
            ?: throw AdException("Unable to get the section header title from sectionHeaderDto: $sectionHeaderDto")

    fun mapSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?) =
        forcedValues?.subscriptionRequired

    fun mapSectionHeader(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        sectionHeaderDto: SectionHeaderDto
    ) = try {
        SectionHeaderModel(
            block = mapForcedStyle(forcedValues),
            borderColorHex = mapAccentColor(sectionHeaderDto),
            ctaText = null,
            isSubscriptionRequired = mapSubscriptionRequired(forcedValues),
            link = mapLink(sectionHeaderDto),
            partnerLogo = mapLogo(sectionHeaderDto),
            title = requireTitle(sectionHeaderDto)
        )
    } catch (exception: AdException) {
        Logger.logException(exception)
        null
    }
}
