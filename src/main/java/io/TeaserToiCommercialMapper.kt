/*
 * Turns a commercial teaser DTO into a TeaserToiCommercialModel, reading one field per method and
 * combining the results in toModel. Plain fields pass through, and the commercial, image, link,
 * content type and durations go to injected mappers. Layout and content type fall back to defaults
 * held in CommercialDefaults. A missing commercial, image, link or title throws AdException, which
 * toModel logs before returning null. The video is handled more leniently: a bad jwVideoId is
 * logged inside mapVideoWithTitle and only the video is dropped, while the teaser is still built.
 */
package io

import app.content.ContentKind
import app.content.LabeledModel
import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import app.media.dto.VideoDto
import app.error.AdException
import app.mapping2.CommercialMapper
import app.mapping2.ContentTypeMapper
import app.mapping2.LinkMapper
import app.parser.WidgetDtoMapper
import app.teaser.TeaserToiCommercialDto
import app.ui.nav.AppComponents
import image.mapper.ImageDtoMapper
import teaser.TeaserToiCommercialModel
import video.duration.DurationMapper
import duration.VideoDuration
import logging.Logger

class TeaserToiCommercialMapper(
    private val commercialDtoMapper: CommercialMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val linkDtoMapper: LinkMapper,
    private val newsConfiguration: AppComponents,
    private val targetContentTypeMapper: ContentTypeMapper,
    private val videoDurationMapper: DurationMapper,
) {

    companion object {
        /**
         * Defaults for a layout string that is missing or unrecognised, and for a missing target
         * content type.
         */
        object CommercialDefaults {
            val bigLayout = TeaserToiCommercialModel.LayoutTemplate.BIG
            val storyType = ContentKind.STORY
        }
    }

    /**
     * Matches exact lower-case strings only, so "Big" or "COMPACT" return null, which mapLayout
     * then replaces with BIG.
     */
    private fun parseLayout(layoutTemplateString: String?) = when (layoutTemplateString) {
        "big" -> TeaserToiCommercialModel.LayoutTemplate.BIG
        "compact" -> TeaserToiCommercialModel.LayoutTemplate.COMPACT
        else -> null
    }

    fun mapAccentColorHex(teaserToiCommercialDto: TeaserToiCommercialDto) =
        teaserToiCommercialDto.accentColorHex

    fun mapArticleId(teaserToiCommercialDto: TeaserToiCommercialDto) =
        teaserToiCommercialDto.articleId

    fun mapAureusOfferId(teaserToiCommercialDto: TeaserToiCommercialDto) =
        teaserToiCommercialDto.aureusOfferId

    /**
     * Forced values, when present, supply the block; otherwise the block is null.
     */
    fun mapBlock(forcedValues: WidgetDtoMapper.ForcedValues?): Module? =
        forcedValues?.module

    fun mapBulletPoints(teaserToiCommercialDto: TeaserToiCommercialDto): List<String>? =
        teaserToiCommercialDto.bulletPoints


    fun mapCatchword(teaserToiCommercialDto: TeaserToiCommercialDto) =
        teaserToiCommercialDto.catchword

    fun mapCommercial(teaserToiCommercialDto: TeaserToiCommercialDto): LabeledModel {
        val commercialType = teaserToiCommercialDto.commercialType
        // Null, empty and whitespace-only types all fail here, before the commercial DTO is looked
        // at.
        if (commercialType.isNullOrBlank()) {
            throw AdException("Unable to get commercial model because commercialType is missing from teaserToiCommercialDto: $teaserToiCommercialDto")
        }
        // After the check above, commercialType is smart-cast to a non-null String for the mapper;
        // a null commercialDto or a null mapper result throws.
        return teaserToiCommercialDto.commercialDto?.let { commercialDtoMapper.mapCommercial(it, commercialType) }
            ?: throw AdException("Unable to create the commercialModel from teaserToiCommercialDto: $teaserToiCommercialDto")
    }

    fun mapImage(teaserToiCommercialDto: TeaserToiCommercialDto): ImageModel {
        return teaserToiCommercialDto.imageDto?.let { imageDtoMapper.toImageModel(it) }
            ?: throw AdException("Unable to get the image from teaserToiCommercialDto: $teaserToiCommercialDto")
    }

    /**
     * Simple mapping of non null jwVideoId
     */
    fun mapJwVideoId(videoDto: VideoDto) = videoDto.jwVideoId?.takeIf { it.isNotBlank() }
        ?: throw AdException("Unable to get jwVideoId from videoDto: $videoDto")

    fun mapLabel(teaserToiCommercialDto: TeaserToiCommercialDto) =
        teaserToiCommercialDto.label


    /**
     * A null layoutTemplate skips parseLayout. Both that case and an unknown string end at BIG,
     * e.g. "grid" gives null, which becomes BIG.
     */
    fun mapLayout(teaserToiCommercialDto: TeaserToiCommercialDto) =
        teaserToiCommercialDto.layoutTemplate?.let { parseLayout(it) }
            ?: CommercialDefaults.bigLayout

    fun mapSubtitle(teaserToiCommercialDto: TeaserToiCommercialDto) =
        teaserToiCommercialDto.subtitle


    /**
     * Falls back to STORY when targetContentType is null or the mapper yields null.
     */
    fun mapContentType(teaserToiCommercialDto: TeaserToiCommercialDto): ContentKind =
        teaserToiCommercialDto.targetContentType?.let { targetContentTypeMapper.mapContentType(it) }
            ?: CommercialDefaults.storyType


    fun mapLink(teaserToiCommercialDto: TeaserToiCommercialDto): LinkModel {
        return teaserToiCommercialDto.linkDto?.let { linkDtoMapper.mapLink(it) }
            ?: throw AdException("Unable to extract a linkModel from this linkDto: ${teaserToiCommercialDto.linkDto}")
    }

    /**
     * A blank title counts as missing, just as null does, and throws.
     */
    fun mapTitle(teaserToiCommercialDto: TeaserToiCommercialDto): String =
        teaserToiCommercialDto.title?.takeIf { it.isNotBlank() }
            ?: throw AdException("Unable to get the title from teaserToiCommercialDto: $teaserToiCommercialDto")


    fun isTracked(teaserToiCommercialDto: TeaserToiCommercialDto) =
        teaserToiCommercialDto.track ?: false

    /**
     * Returns null when the DTO has no videoDto, or when its jwVideoId is null or blank.
     */
    fun mapVideoWithTitle(teaserToiCommercialDto: TeaserToiCommercialDto): TeaserToiCommercialModel.Video? {
        return teaserToiCommercialDto.videoDto?.let { videoDto ->
            val id = try {
                mapJwVideoId(videoDto)
            } catch (e: AdException) {
                // The failure is logged here, so toModel's catch never sees it and the rest of the
                // teaser still maps.
                Logger.log(e)
                // Because let is inline, this return leaves mapVideoWithTitle itself, not only the
                // lambda.
                return null
            }
            // The id and the duration both come from the same videoDto.
            TeaserToiCommercialModel.Video(id, mapVideoDuration(videoDto))
        }
    }

    fun mapVideoDuration(videoDto: VideoDto): VideoDuration =
        videoDurationMapper.toPlayerDuration(duration = videoDto.duration)

    /**
     * Reads teaserVideoDto, a field separate from the videoDto used by mapVideoWithTitle, and
     * keeps only its duration; an absent teaserVideoDto gives null.
     */
    fun mapVideoLabel(teaserToiCommercialDto: TeaserToiCommercialDto): TeaserToiCommercialModel.VideoLabel? {
        return teaserToiCommercialDto.teaserVideoDto?.let { videoDto ->
            TeaserToiCommercialModel.VideoLabel(
                videoDuration = mapVideoDuration(
                    videoDto
                )
            )
        }
    }

    /**
     * Elvis binds tighter than &&, so the result is true only when the DTO says true and the
     * feature flag is enabled; a null DTO value counts as false.
     */
    fun isPlus(
        teaserToiCommercialDto: TeaserToiCommercialDto
    ): Boolean =
        teaserToiCommercialDto.isPlus ?: false && newsConfiguration.featureFlags.isEnabled()

    /**
     * A non-null forced subscriptionRequired overrides the DTO's value.
     */
    fun resolveSubscriptionRequired(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        teaserToiCommercialDto: TeaserToiCommercialDto
    ) =
        forcedValues?.subscriptionRequired ?: teaserToiCommercialDto.isSubscriptionRequired


    fun toModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        teaserToiCommercialDto: TeaserToiCommercialDto
    ): TeaserToiCommercialModel? {
        // Only AdException is caught; other exceptions from the mappers reach the caller.
        return try {
            // Arguments are evaluated in the order written. For example, a commercial failure
            // means the image, link and title mappers never run.
            TeaserToiCommercialModel(
                accentColorHex = mapAccentColorHex(teaserToiCommercialDto),
                articleId = mapArticleId(teaserToiCommercialDto),
                aureusOfferId = mapAureusOfferId(teaserToiCommercialDto),
                block = mapBlock(forcedValues),
                bulletPoints = mapBulletPoints(teaserToiCommercialDto),
                catchword = mapCatchword(teaserToiCommercialDto),
                commercialModel = mapCommercial(teaserToiCommercialDto),
                imageModel = mapImage(teaserToiCommercialDto),
                isPlus = isPlus(teaserToiCommercialDto),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, teaserToiCommercialDto),
                label = mapLabel(teaserToiCommercialDto),
                layoutTemplate = mapLayout(teaserToiCommercialDto),
                subtitle = mapSubtitle(teaserToiCommercialDto),
                targetContentType = mapContentType(teaserToiCommercialDto),
                teaserArticleLink = mapLink(teaserToiCommercialDto),
                title = mapTitle(teaserToiCommercialDto),
                track = isTracked(teaserToiCommercialDto),
                video = mapVideoWithTitle(teaserToiCommercialDto),
                videoLabel = mapVideoLabel(teaserToiCommercialDto),
            )
        } catch (e: AdException) {
            Logger.log(e)
            null
        }
    }
}
