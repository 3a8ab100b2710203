/*
 * Turns a vertical-video teaser DTO into a VideoRecommendation, one field at a time. Each map or
 * is method reads one DTO field, or the optional forced values, and does one of three things:
 * passes the value through, hands it to an injected mapper, or falls back to a default. The image,
 * link, title and video are required, and each throws AdException when absent. toModel catches
 * that exception, logs it and returns null, so one bad teaser yields no model rather than a crash.
 * The methods share no mutable state and can be called in any order.
 */
package io

import app.content.ContentKind
import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import app.media.dto.VideoDto
import app.error.AdException
import app.mapping2.ContentTypeMapper
import app.mapping2.LinkMapper
import app.parser.WidgetDtoMapper
import app.teaser.TeaserStandardVerticalVideoDto
import app.ui.nav.AppComponents
import video.VideoRecommendation
import image.mapper.ImageDtoMapper
import video.duration.DurationMapper
import duration.VideoDuration
import logging.Logger

class TeaserStandardVerticalVideoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val linkDtoMapper: LinkMapper,
    private val newsConfiguration: AppComponents,
    private val targetContentTypeMapper: ContentTypeMapper,
    private val videoDurationMapper: DurationMapper,
) {

    companion object {
        /**
         * Holds the content kind that mapContentType returns when the DTO gives no usable target
         * content type.
         */
        object VideoTypeHolder {
            val videoType = ContentKind.VIDEO
        }
    }

    fun mapAccentColorHex(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto): String? =
        teaserStandardVerticalVideoDto.accentColorHex

    fun mapArticleId(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto): String? =
        teaserStandardVerticalVideoDto.articleId

    fun mapAureusOfferId(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto): String? =
        teaserStandardVerticalVideoDto.aureusOfferId

    /**
     * Forced values, when present, supply the module; with no forced values the target is null.
     */
    fun mapForcedTarget(forcedValues: WidgetDtoMapper.ForcedValues?): Module? {
        return forcedValues?.module
    }

    fun mapLabel(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto): String? {
        return teaserStandardVerticalVideoDto.catchword
    }

    /**
     * A null imageDto, or a null result from imageDtoMapper, ends in AdException, which toModel
     * turns into a null teaser.
     */
    fun mapImage(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto): ImageModel {
        return teaserStandardVerticalVideoDto.imageDto
            ?.let { imageDtoMapper.toImageModel(it) }
            ?: throw AdException("Unable to get the image from teaserStandardVerticalVideoDto: $teaserStandardVerticalVideoDto")
    }


    /**
     * Falls back to VIDEO when targetContentType is null or the mapper yields null, so the
     * returned kind is never null.
     */
    fun mapContentType(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto): ContentKind =
        teaserStandardVerticalVideoDto.targetContentType?.let { targetContentTypeMapper.mapContentType(it) }
            ?: VideoTypeHolder.videoType


    fun mapLink(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto): LinkModel {
        return teaserStandardVerticalVideoDto.linkDto?.let { linkDtoMapper.mapLink(it) }
            ?: throw AdException("Unable to extract a linkModel from this linkDto: ${teaserStandardVerticalVideoDto.linkDto}")
    }

    /**
     * A blank title counts as missing: a title of "   " fails takeIf and throws, just as null
     * does.
     */
    fun mapTitle(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto): String =
        teaserStandardVerticalVideoDto.title?.takeIf { it.isNotBlank() }
            ?: throw AdException("Unable to get the title from teaserStandardVerticalVideoDto: $teaserStandardVerticalVideoDto")


    /**
     * A missing track value counts as false; the result feeds the isTracked field.
     */
    fun isTracked(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto) =
        teaserStandardVerticalVideoDto.track ?: false

    /**
     * Only the video's duration reaches the model, through wrapVideo and then mapDuration.
     */
    fun mapVideo(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto): VideoRecommendation.VideoContent {
        return teaserStandardVerticalVideoDto.videoDto?.let { wrapVideo(it) } ?: throw AdException(
            "Unable to get the videoDto " +
                " from teaserStandardVerticalVideoDto: $teaserStandardVerticalVideoDto"
        )
    }

    fun wrapVideo(videoDto: VideoDto): VideoRecommendation.VideoContent =
        VideoRecommendation.VideoContent(mapDuration(videoDto))

    fun mapDuration(videoDto: VideoDto): VideoDuration =
        videoDurationMapper.toPlayerDuration(duration = videoDto.duration)

    /**
     * Elvis binds tighter than &&, so this reads (isPlus ?: false) && isEnabled(). A DTO value of
     * true with the flag off gives false, and a null or false DTO value skips the flag check
     * entirely.
     */
    fun isPlus(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto): Boolean =
        teaserStandardVerticalVideoDto.isPlus ?: false && newsConfiguration.featureFlags.isEnabled()

    /**
     * A non-null forced subscriptionRequired overrides the DTO; otherwise the DTO value passes
     * through unchanged.
     */
    fun resolveSubscriptionRequired(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto
    ) = forcedValues?.subscriptionRequired ?: teaserStandardVerticalVideoDto.isSubscriptionRequired

    fun toModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto
    ): VideoRecommendation? {
        // Only AdException is caught here; any other exception from the mappers reaches the
        // caller.
        return try {
            // Arguments are evaluated in the order written, so the first failing mapper stops the
            // rest. For example, a missing image means mapLink, mapTitle and mapVideo never run.
            VideoRecommendation(
                accentColorHex = mapAccentColorHex(teaserStandardVerticalVideoDto),
                teaserArticleId = mapArticleId(teaserStandardVerticalVideoDto),
                teaserAureusOfferId = mapAureusOfferId(teaserStandardVerticalVideoDto),
                forcedTarget = mapForcedTarget(forcedValues),
                label = mapLabel(teaserStandardVerticalVideoDto),
                image = mapImage(teaserStandardVerticalVideoDto),
                isPlus = isPlus(teaserStandardVerticalVideoDto),
                subscriptionRequired = resolveSubscriptionRequired(forcedValues, teaserStandardVerticalVideoDto),
                targetContentKind = mapContentType(teaserStandardVerticalVideoDto),
                link = mapLink(teaserStandardVerticalVideoDto),
                title = mapTitle(teaserStandardVerticalVideoDto),
                isTracked = isTracked(teaserStandardVerticalVideoDto),
                videoContent = mapVideo(teaserStandardVerticalVideoDto)
            )
        } catch (e: AdException) {
            Logger.log(e)
            null
        }
    }
}
