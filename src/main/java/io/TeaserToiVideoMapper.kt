/*
 * Converts a TeaserToiVideoDto into a TeaserToiVideoModel through mapTeaserVideo, which builds the
 * model from one helper per field. It follows TeaserToiMapper but has fewer fields and defaults
 * the content type to VIDEO. Here the video itself is required: a missing videoDto, image, link or
 * title throws AdException, which mapTeaserVideo catches so the whole teaser becomes null. The
 * class holds only injected mappers, so its helpers can be called in any order.
 */
package io

import app.content.ContentKind
import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import duration.VideoDuration
import app.media.dto.VideoDto
import app.error.AdException
import logging.Logger
import app.mapping2.ContentTypeMapper
import app.mapping2.LinkMapper
import app.parser.WidgetDtoMapper.ForcedValues
import app.teaser.TeaserToiVideoDto
import app.teaser2.TeaserToiVideoModel
import app.ui.nav.AppComponents
import image.mapper.ImageDtoMapper
import video.duration.DurationMapper

class TeaserToiVideoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val linkDtoMapper: LinkMapper,
    private val newsConfiguration: AppComponents,
    private val targetContentTypeMapper: ContentTypeMapper,
    private val videoDurationMapper: DurationMapper
) {

    companion object {

        // Content kind used when the target content type is missing or cannot be mapped.
        object DefaultVideoType {

            val type: ContentKind = ContentKind.VIDEO
        }
    }

    fun getAccentColorHex(teaserToiVideoDto: TeaserToiVideoDto): String? {
        return teaserToiVideoDto.accentColorHex
    }

    fun getArticleId(teaserToiVideoDto: TeaserToiVideoDto): String? {
        return teaserToiVideoDto.articleId
    }

    fun getAureusOfferId(teaserToiVideoDto: TeaserToiVideoDto): String? {
        return teaserToiVideoDto.aureusOfferId
    }

    fun getForcedContent(forcedValues: ForcedValues?): Module? {
        return forcedValues?.module
    }

    fun getCatchword(teaserToiVideoDto: TeaserToiVideoDto): String? {
        return teaserToiVideoDto.catchword
    }

    /**
     * The image is required. A missing imageDto or a null from toImageModel throws.
     */
    fun mapImage(teaserToiVideoDto: TeaserToiVideoDto): ImageModel {
        teaserToiVideoDto.imageDto?.let { imageDto ->
            imageDtoMapper.toImageModel(imageDto)?.let {
                return it
            }
        }

        throw AdException("Unable to get the image from teaserToiVideoDto: $teaserToiVideoDto")
    }

    /**
     * Falls back to VIDEO, not STORY as in TeaserToiMapper, when the type is missing or cannot be
     * mapped.
     */
    fun mapVideoContentType(teaserToiVideoDto: TeaserToiVideoDto): ContentKind {
        val targetContentType = teaserToiVideoDto.targetContentType

        return if (targetContentType == null) {
            DefaultVideoType.type
        } else {
            targetContentTypeMapper.mapContentType(targetContentType)
                ?: DefaultVideoType.type
        }
    }

    /**
     * A missing linkDto and an unmappable one both end in the throw below.
     */
    fun mapLink(teaserToiVideoDto: TeaserToiVideoDto): LinkModel {
        teaserToiVideoDto.linkDto?.let { linkDto ->
            linkDtoMapper.mapLink(linkDto)?.let {
                return it
            }
        }

        throw AdException(
            "Unable to extract a linkModel from this linkDto: ${teaserToiVideoDto.linkDto}"
        )
    }

    /**
     * Null, empty and whitespace-only titles all throw.
     */
    fun getTeaserVideoTitle(teaserToiVideoDto: TeaserToiVideoDto): String {
        val title = teaserToiVideoDto.title
        if (title.isNullOrBlank()) {
            throw AdException("Unable to get the title from teaserToiVideoDto: $teaserToiVideoDto")
        }
        return title
    }

    fun isTracked(teaserToiVideoDto: TeaserToiVideoDto): Boolean {
        return teaserToiVideoDto.track ?: false
    }

    /**
     * Unlike TeaserToiMapper.mapVideo, a missing videoDto is fatal here, and no jwVideoId is read;
     * only the duration is wrapped.
     */
    fun mapVideoModel(teaserToiVideoDto: TeaserToiVideoDto) =
        teaserToiVideoDto
            .videoDto
            ?.let(::wrapVideo)
            ?: throw AdException("Unable to get the videoDto  from teaserToiVideoDto: $teaserToiVideoDto")

    fun wrapVideo(
        videoDto: VideoDto
    ): TeaserToiVideoModel.Video = TeaserToiVideoModel
        .Video(mapVideoDuration(videoDto))

    fun mapVideoDuration(
        videoDto: VideoDto
    ): VideoDuration =
        videoDurationMapper.toPlayerDuration(videoDto.duration)

    /**
     * True only when the DTO flag is true and the feature flag is enabled; the feature flag is not
     * checked when the DTO flag is false or null.
     */
    fun isPlus(teaserToiVideoDto: TeaserToiVideoDto) =
        (teaserToiVideoDto.isPlus ?: false) && newsConfiguration.featureFlags.isEnabled()

    /**
     * A non-null forced value overrides the DTO even when it is false; the result is null if both
     * values are null.
     */
    fun resolveSubscriptionRequired(
        forcedValues: ForcedValues?,
        teaserToiVideoDto: TeaserToiVideoDto
    ): Boolean? =
        forcedValues?.subscriptionRequired ?: teaserToiVideoDto.isSubscriptionRequired

    fun mapTeaserVideo(
        forcedValues: ForcedValues?,
        teaserToiVideoDto: TeaserToiVideoDto
    ): TeaserToiVideoModel? {
        try {
            // Arguments are evaluated in the order written, so the first AdException skips the
            // remaining helpers and yields null. Exceptions of other types propagate.
            return TeaserToiVideoModel(
                accentColorHex = getAccentColorHex(teaserToiVideoDto),
                articleId = getArticleId(teaserToiVideoDto),
                aureusOfferId = getAureusOfferId(teaserToiVideoDto),
                block = getForcedContent(forcedValues),
                catchword = getCatchword(teaserToiVideoDto),
                imageModel = mapImage(teaserToiVideoDto),
                isPlus = isPlus(teaserToiVideoDto),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, teaserToiVideoDto),
                targetContentType = mapVideoContentType(teaserToiVideoDto),
                teaserArticleLink = mapLink(teaserToiVideoDto),
                title = getTeaserVideoTitle(teaserToiVideoDto),
                track = isTracked(teaserToiVideoDto),
                video = mapVideoModel(teaserToiVideoDto)
            )
        } catch (error: AdException) {
            Logger.instance.logError(error)
            return null
        }
    }
}
