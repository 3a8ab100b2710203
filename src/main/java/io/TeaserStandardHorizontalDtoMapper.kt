/*
 * Turns one horizontal standard teaser DTO into its display model, or into null when the teaser
 * cannot be shown. toModel is the single entry point. It resolves the forced block once, then
 * fills each model field through a helper for that field. Most helpers read the DTO; the block,
 * style and subscription helpers also use the forced values. The link and title helpers throw
 * AdException, which toModel catches and logs, so one bad teaser yields null instead of failing
 * the caller. A missing image is logged as a warning, while the other optional parts quietly
 * become null or a default.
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
import logging.Logger
import app.mapping2.CommercialMapper
import app.mapping2.ContentTypeMapper
import app.mapping2.LinkMapper
import app.modules.SportType
import app.ui.nav.AppComponents
import app.parser.WidgetDtoMapper.ForcedValues
import app.enums.parser.ValueEnumParser
import teaser5.TeaserStandardHorizontalModel
import teaser5.TeaserStandardHorizontalModel.Image
import teaser5.TeaserStandardHorizontalModel.Image.TeaserImagePosition
import teaser5.TeaserStandardHorizontalModel.Sport
import teaser5.TeaserStandardHorizontalModel.Video
import app.ads2.ColorSchemeResolver
import app.teaser.TeaserStandardHorizontalDto
import duration.VideoDuration

/**
 * Maps a horizontal standard teaser DTO into a TeaserStandardHorizontalModel. A missing link or a blank
 * title is fatal, but a missing image, commercial, sport or video only leaves that field null.
 */
class TeaserStandardHorizontalDtoMapper(
        private val commercialDtoMapper: CommercialMapper,
        private val imageDtoMapper: ImageDtoMapper,
        private val linkDtoMapper: LinkMapper,
        private val newsConfiguration: AppComponents,
        private val sportTypeMapper: ValueEnumParser,
        private val targetContentTypeMapper: ContentTypeMapper,
        private val videoDurationMapper: DurationMapper,
        private val widgetStyleProvider: ColorSchemeResolver) {

    companion object {
        // Fallback used when the DTO has no usable target content type
        object StoryDefaults {
            val contentKind: ContentKind = ContentKind.STORY
        }
    }

    /**
     * Only AdException is caught, so an exception of any other type from an injected mapper still
     * reaches the caller. Named arguments are evaluated in the written order, so when both link
     * and title are missing, the link failure is the one logged.
     */
    fun toModel(forcedValues: ForcedValues?, dto: TeaserStandardHorizontalDto): TeaserStandardHorizontalModel? {
        return try {
            // The block is computed once and reused for both the block and style fields, so the
            // style is always derived from the same forced module.
            val block = getForcedBlock(forcedValues)
            TeaserStandardHorizontalModel(
                    accentColorHex = getAccentColorHex(dto),
                    articleId = getArticleId(dto),
                    aureusOfferId = getAureusOfferId(dto),
                    block = block,
                    catchword = getCatchword(dto),
                    commercialModel = mapCommercial(dto),
                    image = mapImage(dto),
                    isActive = isActive(),
                    isPlus = isPlus(dto),
                    isSeparatorVisible = isSeparatorVisible(),
                    isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, dto),
                    label = getLabel(dto),
                    sport = mapSport(dto),
                    style = mapWidgetStyle(block),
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

    /**
     * Returns null when no forced values are supplied; the DTO itself never supplies a block.
     */
    fun getForcedBlock(forcedValues: ForcedValues?): Module? {
        return forcedValues?.module
    }

    fun getAccentColorHex(dto: TeaserStandardHorizontalDto): String? {
        return dto.accentColorHex
    }

    fun getArticleId(dto: TeaserStandardHorizontalDto): String? {
        return dto.articleId
    }

    fun getAureusOfferId(dto: TeaserStandardHorizontalDto): String? {
        return dto.aureusOfferId
    }

    fun getCatchword(dto: TeaserStandardHorizontalDto): String? {
        return dto.catchword
    }

    /**
     * A commercial is produced only when commercialType is non-null and not blank and
     * commercialDto is present. For example, a type of "  " yields null even when a DTO exists.
     * The inner lambda parameter shadows dto, so dto there is the commercial DTO, and the return
     * inside let leaves mapCommercial directly.
     */
    fun mapCommercial(dto: TeaserStandardHorizontalDto): LabeledModel? {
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
     * An image needs both a mapped image model and a known position. If either is missing, a
     * warning is logged and the teaser is built without an image instead of failing.
     */
    fun mapImage(dto: TeaserStandardHorizontalDto): Image? {
        val imageModel = dto.imageDto?.let { imageDtoMapper.toImageModel(it) }
        if (imageModel == null) {
            Logger.logWarning("Unable to properly map the imageDto into an imageModel: ${dto.imageDto}")
            return null
        }
        val teaserImagePosition = mapImagePosition(dto)
        if (teaserImagePosition == null) {
            Logger.logWarning("Unable to properly show an image without the position: ${dto.imagePosition}")
            return null
        }
        return Image(imageModel, teaserImagePosition)
    }

    /**
     * Matching is exact and case sensitive. "left" and "right" map, while "Left", "top" or null
     * give null, which mapImage then treats as no image.
     */
    fun mapImagePosition(dto: TeaserStandardHorizontalDto): TeaserImagePosition? {
        return when (dto.imagePosition) {
            "left" -> TeaserImagePosition.LEFT
            "right" -> TeaserImagePosition.RIGHT
            else -> null
        }
    }

    fun getLabel(dto: TeaserStandardHorizontalDto): String? {
        return dto.label
    }

    /**
     * Returns a sport only when both parts exist. A blank match id such as " ", or a sport type
     * that is absent or yields no value, gives null. The match id is checked first, so the sport
     * type is not parsed when the id is missing.
     */
    fun mapSport(dto: TeaserStandardHorizontalDto): Sport? {
        var matchId = getMatchId(dto)
        if (matchId == null) return null
        var sportType = mapSportType(dto)
        if (sportType == null) return null
        return Sport(matchId, sportType)
    }

    fun getMatchId(dto: TeaserStandardHorizontalDto): String? {
        return if (!dto.matchId.isNullOrBlank())
            dto.matchId
        else null
    }

    fun mapSportType(dto: TeaserStandardHorizontalDto): SportType? {
        return dto.sportType?.let { typeString ->
            sportTypeMapper.parseByValue(typeString)
        }
    }

    /**
     * The style depends only on the forced block, never on a DTO field.
     */
    fun mapWidgetStyle(block: Module?) = widgetStyleProvider.getColorScheme(block)

    /**
     * Falls back to STORY both when the DTO has no target content type and when the mapper yields
     * null for the given string.
     */
    fun mapTargetContentType(dto: TeaserStandardHorizontalDto): ContentKind {
        val parsedContentKind = dto.targetContentType?.let { type ->
            targetContentTypeMapper.mapContentType(type)
        }
        return parsedContentKind ?: StoryDefaults.contentKind
    }

    /**
     * Throws when linkDto is null or the link mapper yields null; toModel turns this into a null
     * teaser.
     */
    @Throws(AdException::class)
    fun mapLink(dto: TeaserStandardHorizontalDto): LinkModel {
        val linkModel = dto.linkDto?.let { linkDtoMapper.mapLink(it) }
        return linkModel ?: throw AdException("Unable to extract a linkModel from this linkDto: ${dto.linkDto}")
    }

    /**
     * A title made only of whitespace counts as missing, so "  " throws just like null. The
     * exception message embeds the whole DTO.
     */
    @Throws(AdException::class)
    fun getTeaserTitle(dto: TeaserStandardHorizontalDto): String {
        return dto.title?.takeUnless { it.isBlank() }
                ?: throw AdException("Unable to get the title from teaserStandardHorizontalDto: $dto")
    }

    /**
     * An absent track flag means not tracked.
     */
    fun isTracked(dto: TeaserStandardHorizontalDto): Boolean {
        return dto.track ?: false
    }

    /**
     * No videoDto means no video. Otherwise only the duration is carried over, converted by the
     * duration mapper.
     */
    fun mapVideo(dto: TeaserStandardHorizontalDto): Video? {
        return dto.videoDto?.let {
            mapVideoDto(it)
        }
    }

    fun mapVideoDto(dto: VideoDto): Video {
        return Video(mapVideoDuration(dto))
    }

    fun mapVideoDuration(dto: VideoDto): VideoDuration {
        return videoDurationMapper.toPlayerDuration(dto.duration)
    }

    /**
     * Constant: horizontal teasers are always built as inactive.
     */
    fun isActive(): Boolean {
        return false
    }

    /**
     * Plus requires both the DTO flag and the enabled feature flag. A null DTO flag counts as
     * false, and because of the short-circuit &&, the feature flag is not consulted in that case.
     */
    fun isPlus(dto: TeaserStandardHorizontalDto): Boolean {
        return (dto.isPlus ?: false) && newsConfiguration.featureFlags.isEnabled()
    }

    /**
     * Constant: the separator is always shown for this teaser.
     */
    fun isSeparatorVisible(): Boolean {
        return true
    }

    /**
     * A forced subscriptionRequired value wins even when it is false; for example, forced false
     * with DTO true gives false. The DTO value is used only when the forced values or their flag
     * are null, and the result stays null if both are null.
     */
    fun resolveSubscriptionRequired(forcedValues: ForcedValues?, dto: TeaserStandardHorizontalDto): Boolean?
            = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired
}
