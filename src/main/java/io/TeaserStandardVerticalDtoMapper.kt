/*
 * Turns one vertical standard teaser DTO into its display model, or into null when a required part
 * is missing. toModel fills each model field through a helper for that field. The forced values
 * supply the block and override the subscription flag; everything else comes from the DTO through
 * the injected mappers. Image, link and title are required: their helpers throw AdException, which
 * toModel catches and logs. Commercial, sport and video become null when absent, while layout
 * template and target content type fall back to the companion defaults.
 */
package io

import app.content.ContentKind
import app.content.LabeledModel
import app.content.LinkModel
import app.content.Module
import app.media.dto.VideoDto
import video.duration.DurationMapper
import app.error.AdException
import image.mapper.ImageDtoMapper
import app.crop.ImageModel
import logging.Logger
import app.mapping2.CommercialMapper
import app.mapping2.ContentTypeMapper
import app.mapping2.LinkMapper
import app.modules.SportType
import app.ui.nav.AppComponents
import app.parser.WidgetDtoMapper.ForcedValues
import app.enums.parser.ValueEnumParser
import app.teaser.TeaserStandardVerticalDto
import app.teaser3.TeaserStandardVerticalModel
import app.teaser3.TeaserStandardVerticalModel.LayoutTemplate
import duration.VideoDuration

internal class TeaserStandardVerticalDtoMapper(
        private val commercialDtoMapper: CommercialMapper,
        private val imageDtoMapper: ImageDtoMapper,
        private val linkDtoMapper: LinkMapper,
        private val newsConfiguration: AppComponents,
        private val sportTypeMapper: ValueEnumParser,
        private val targetContentTypeMapper: ContentTypeMapper,
        private val videoDurationMapper: DurationMapper) {

    companion object {
        // Fallbacks used when the DTO has no usable layout template or target content type
        object VerticalDefaults {
            val layoutTemplate: LayoutTemplate = LayoutTemplate.DEFAULT
            val contentKind: ContentKind = ContentKind.STORY
        }
    }

    /**
     * Only AdException is caught; exceptions of other types from the injected mappers propagate.
     * Arguments run in the written order, so a missing image is reported before a missing link or
     * title, and only that first failure is logged.
     */
    fun toModel(forcedValues: ForcedValues?, dto: TeaserStandardVerticalDto): TeaserStandardVerticalModel? {
        return try {
            TeaserStandardVerticalModel(
                accentColorHex = getAccentColorHex(dto),
                articleId = getArticleId(dto),
                aureusOfferId = getAureusOfferId(dto),
                block = getForcedBlock(forcedValues),
                catchword = getCatchword(dto),
                commercialModel = mapCommercial(dto),
                imageModel = mapImage(dto),
                isPlus = isPlus(dto),
                isSeparatorVisible = true,
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, dto),
                label = getLabel(dto),
                layoutTemplate = mapLayoutTemplate(dto),
                sport = mapSport(dto),
                targetContentType = mapTargetContentType(dto),
                teaserArticleLink = mapLink(dto),
                title = getTeaserTitle(dto),
                track = isTracked(dto),
                video = mapVideo(dto)
            )
        } catch (ex: AdException) {
            Logger.logException(ex)
            null
        }
    }

    fun getForcedBlock(forcedValues: ForcedValues?): Module? {
        return forcedValues?.module
    }

    fun getAccentColorHex(dto: TeaserStandardVerticalDto): String? {
        return dto.accentColorHex
    }

    fun getArticleId(dto: TeaserStandardVerticalDto): String? {
        return dto.articleId
    }

    fun getAureusOfferId(dto: TeaserStandardVerticalDto): String? {
        return dto.aureusOfferId
    }

    fun getCatchword(dto: TeaserStandardVerticalDto): String? {
        return dto.catchword
    }

    /**
     * A commercial needs a non-blank commercialType and a present commercialDto. The inner dto
     * shadows the outer one, and the return inside let exits the function.
     */
    fun mapCommercial(dto: TeaserStandardVerticalDto): LabeledModel? {
        dto.commercialType?.let {
            if (!it.isBlank()) {
                dto.commercialDto?.let { dto ->
                    return commercialDtoMapper.mapCommercial(dto, it)
                }
            }
        }
        return null
    }

    /**
     * The image is mandatory here. A null imageDto, or a null result from the image mapper,
     * throws, so the whole teaser becomes null rather than being shown without an image.
     */
    @Throws(AdException::class)
    fun mapImage(dto: TeaserStandardVerticalDto): ImageModel {
        return dto.imageDto?.let { imageDtoMapper.toImageModel(it) }
                ?: throw AdException("Unable to get the image from teaserStandardVerticalDto: $dto")
    }

    fun getLabel(dto: TeaserStandardVerticalDto): String? {
        return dto.label
    }

    /**
     * A missing or unrecognized string falls back to DEFAULT. For example, "compact" gives
     * COMPACT, but "Compact" or "wide" give DEFAULT.
     */
    fun mapLayoutTemplate(dto: TeaserStandardVerticalDto): LayoutTemplate {
        return dto.layoutTemplate?.let { layoutTemplateString ->
            parseLayoutTemplate(layoutTemplateString)
        }
                ?: VerticalDefaults.layoutTemplate
    }

    /**
     * Matching is exact and case sensitive. The parameter accepts null, but mapLayoutTemplate only
     * ever passes a non-null string.
     */
    private fun parseLayoutTemplate(layoutTemplateString: String?): LayoutTemplate? {
        return when (layoutTemplateString) {
            "default" -> LayoutTemplate.DEFAULT
            "compact" -> LayoutTemplate.COMPACT
            else -> null
        }
    }

    /**
     * Null unless the match id is non-blank and the sport type yields a value; the id is checked
     * first.
     */
    fun mapSport(dto: TeaserStandardVerticalDto): TeaserStandardVerticalModel.Sport? {
        var matchId = getMatchId(dto)
        if (matchId == null) return null
        var sportType = mapSportType(dto)
        if (sportType == null) return null
        return TeaserStandardVerticalModel.Sport(matchId, sportType)
    }

    fun getMatchId(dto: TeaserStandardVerticalDto): String? {
        // takeUnless keeps the id only when it is neither null nor blank, so " " becomes null.
        return dto.matchId.takeUnless { it.isNullOrBlank() }
    }

    fun mapSportType(dto: TeaserStandardVerticalDto): SportType? {
        return dto.sportType?.let { typeString ->
            sportTypeMapper.parseByValue(typeString)
        }
    }

    /**
     * STORY is used when the type is absent or when the mapper yields null.
     */
    fun mapTargetContentType(dto: TeaserStandardVerticalDto): ContentKind {
        val parsedContentKind = dto.targetContentType?.let { type ->
            targetContentTypeMapper.mapContentType(type)
        }
        return parsedContentKind ?: VerticalDefaults.contentKind
    }

    /**
     * Throws when there is no linkDto or when the link mapper yields null.
     */
    @Throws(AdException::class)
    fun mapLink(dto: TeaserStandardVerticalDto): LinkModel {
        val linkModel = dto.linkDto?.let { linkDtoMapper.mapLink(it) }
        return linkModel ?: throw AdException("Unable to extract a linkModel from this linkDto: ${dto.linkDto}")
    }

    /**
     * Whitespace-only titles throw just like null ones, which drops the teaser in toModel.
     */
    @Throws(AdException::class)
    fun getTeaserTitle(dto: TeaserStandardVerticalDto): String {
        return dto.title?.takeUnless { it.isBlank() }
                ?: throw AdException("Unable to get the title from teaserStandardVerticalDto: $dto")
    }

    fun isTracked(dto: TeaserStandardVerticalDto): Boolean {
        return dto.track ?: false
    }

    /**
     * Null when there is no videoDto; otherwise only the converted duration is kept.
     */
    fun mapVideo(dto: TeaserStandardVerticalDto): TeaserStandardVerticalModel.Video?{
        return dto.videoDto?.let {
            mapVideoDto(it)
        }
    }

    fun mapVideoDto(dto: VideoDto): TeaserStandardVerticalModel.Video {
        return TeaserStandardVerticalModel.Video(mapVideoDuration(dto))
    }

    fun mapVideoDuration(dto: VideoDto): VideoDuration {
        return videoDurationMapper.toPlayerDuration(dto.duration)
    }

    /**
     * True only when the DTO flag is true and the feature flag is enabled; a null DTO flag counts
     * as false.
     */
    fun isPlus(dto: TeaserStandardVerticalDto): Boolean {
        return (dto.isPlus ?: false) && newsConfiguration.featureFlags.isEnabled()
    }

    /**
     * A non-null forced value overrides the DTO, even false over true. Otherwise the DTO value is
     * used, and it may be null.
     */
    fun resolveSubscriptionRequired(forcedValues: ForcedValues?, dto: TeaserStandardVerticalDto): Boolean?
            = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired
}
