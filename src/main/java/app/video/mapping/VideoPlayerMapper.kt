/*
 * Turns a VideoPlayerDto plus page Metadata into a VideoPlayerModel, or into null when a required
 * field is missing. createVideoPlayerModel checks duration, title and jwVideoId, converts the
 * duration through DurationMapper, and derives the autoplay and mute flags from whether the stream
 * is live or the page targets video. It then calls createVideoModel to build the ad request and
 * createTrailer to build an optional trailer. createVideoModel picks a DAI request for livestreams
 * and a regular video request otherwise; both get the same IAB categories and a video category
 * derived from the duration. Forced values from the widget mapper can override the block module
 * and the subscription flag.
 */
package app.video.mapping

import app.adconfig.VideoAdRequestFactory
import app.ads2.VideoCategoryResolver
import app.content.Module
import app.mapping2.IabCategoryMapper
import app.parser.WidgetDtoMapper
import logging.Logger
import ch.blick.news.news.data.page.Metadata
import duration.VideoDuration
import image.mapper.ImageDtoMapper
import video.VideoPlayerDto
import video.duration.DurationMapper
import video.player.VideoPlayerModel

/**
 * Holds no mutable state of its own, so each result depends only on the arguments and the injected
 * collaborators.
 */
class VideoPlayerMapper(
    private val iabCategoryDtoMapper: IabCategoryMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val videoDurationMapper: DurationMapper,
    private val videoPlayerAdConfigurationFactory: VideoAdRequestFactory,
    private val videoTypeProvider: VideoCategoryResolver,
) {

    /* public functions */
    fun createVideoModel(
        isLive: Boolean,
        metadata: Metadata,
        startMuted: Boolean,
        videoDuration: VideoDuration,
        videoPlayerDto: VideoPlayerDto,
    ): VideoPlayerModel.AdSource {
        // Null when the DTO has no category list; mapNotNull drops entries the mapper cannot
        // convert, so a list with no convertible entries gives an empty list, not null.
        val collapsedIabCategories = videoPlayerDto.iabCategoryDtos?.mapNotNull { iabCategoryDto -> iabCategoryDtoMapper.mapIabCategory(iabCategoryDto) }
        val videoDurationInSeconds = videoDuration.value
        // Resolved from the same VideoDuration that the caller uses to decide between live and
        // finite.
        val videoType = videoTypeProvider.getVideoCategory(videoDuration)

        // Only the live branch passes daiAssetKey; the two branches share every other argument.
        return when (isLive) {
            true -> videoPlayerAdConfigurationFactory.createDaiRequest(
                daiAssetKey = videoPlayerDto.daiAssetKey,
                duration = videoDurationInSeconds,
                iabCategories = collapsedIabCategories,
                metadata = metadata,
                startMuted = startMuted,
                syndication = videoPlayerDto.syndication,
                videoType = videoType,
            )
            false -> videoPlayerAdConfigurationFactory.createVideoRequest(
                duration = videoDurationInSeconds,
                iabCategories = collapsedIabCategories,
                metadata = metadata,
                startMuted = startMuted,
                syndication = videoPlayerDto.syndication,
                videoType = videoType,
            )
        }
    }

    /**
     * Inverts an optional disabled flag and defaults to enabled: null gives true, true gives
     * false, false gives true.
     */
    fun isAnimatedPreviewEnabled(isAnimatedPreviewDisabled: Boolean?): Boolean = isAnimatedPreviewDisabled == null || isAnimatedPreviewDisabled.not()

    /**
     * Returns null when no forced values are present or when they carry no module.
     */
    fun getForcedCategory(forcedValues: WidgetDtoMapper.ForcedValues?): Module? = forcedValues?.module

    /**
     * A forced subscriptionRequired wins over the DTO's subscription flag when forcedValues is present
     * and non-null.
     */
    fun resolveSubscriptionRequired(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        videoPlayerDto: VideoPlayerDto,
    ): Boolean? = forcedValues?.subscriptionRequired ?: videoPlayerDto.isSubscriptionRequired

    /* internal functions */
    internal fun createTrailer(trailerDto: VideoPlayerDto.TrailerDto): VideoPlayerModel.Trailer? {
        // The checks run in a fixed order, and the first missing field logs a warning and aborts,
        // so a trailer lacking both isAdDisabled and title only reports isAdDisabled.
        val isAdDisabled = trailerDto.isAdDisabled ?: run {
            Logger.warn("Unable to extract VideoPlayerModel.Trailer from VideoPlayerDto.TrailerDto because of missing isAdDisabled: $trailerDto")

            return null
        }

        // A blank id counts as missing just like null, so an id of only spaces also rejects the
        // trailer.
        val jwVideoId = trailerDto.jwVideoId.takeUnless { jwVideoId ->
            jwVideoId.isNullOrBlank()
        } ?: run {
            Logger.warn("Unable to extract VideoPlayerModel.Trailer from VideoPlayerDto.TrailerDto because of missing jwVideoId: $trailerDto")

            return null
        }
        val title = trailerDto.title.takeUnless { title ->
            title.isNullOrBlank()
        } ?: run {
            Logger.warn("Unable to extract VideoPlayerModel.Trailer from VideoPlayerDto.TrailerDto because of missing title: $trailerDto")

            return null
        }
        val videoDuration = videoDurationMapper.toPlayerDuration(trailerDto.durationInSeconds)

        // Trailers accept only finite durations; a livestream or any other non-finite result from
        // the duration mapper discards the trailer.
        if (videoDuration !is VideoDuration.Finite) {
            Logger.warn("Unable to extract VideoPlayerModel.Trailer because of incorrect duration: $trailerDto")

            return null
        }

        val isAnimatedPreviewEnabled = isAnimatedPreviewEnabled(trailerDto.isAnimatedPreviewDisabled)

        return VideoPlayerModel.Trailer(
            catchword = trailerDto.catchword,
            isAdDisabled = isAdDisabled,
            isAnimatedPreviewEnabled = isAnimatedPreviewEnabled,
            jwVideoId = jwVideoId,
            title = title,
            videoDuration = videoDuration,
            videoId = trailerDto.videoId,
        )
    }

    /**
     * Returns null at the first missing duration, blank title or blank jwVideoId and logs which
     * one it was; other optional fields fall back to null or to defaults instead of failing.
     */
    internal fun createVideoPlayerModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        metadata: Metadata,
        videoPlayerDto: VideoPlayerDto,
    ): VideoPlayerModel? {
        val durationInSeconds = videoPlayerDto.durationInSeconds ?: run {
            Logger.warn("Unable to extract VideoPlayerModel from VideoPlayerDto because of missing duration: $videoPlayerDto")

            return null
        }
        val videoTitle = videoPlayerDto.videoTitle.takeUnless { videoTitle ->
            videoTitle.isNullOrBlank()
        } ?: run {
            Logger.warn("Unable to extract VideoPlayerModel from VideoPlayerDto because of missing title: $videoPlayerDto")

            return null
        }
        val jwVideoId = videoPlayerDto.jwVideoId.takeUnless { jwVideoId ->
            jwVideoId.isNullOrBlank()
        } ?: run {
            Logger.warn("Unable to extract VideoPlayerModel from VideoPlayerDto because of missing jwVideoId: $videoPlayerDto")

            return null
        }
        val videoDuration = videoDurationMapper.toPlayerDuration(videoPlayerDto.durationInSeconds)
        // Live is decided by the type of the mapped duration, not by a DTO flag, and it drives
        // both the kind of ad request and autoplay.
        val isLive = videoDuration is VideoDuration.Livestream
        val isVideo = metadata.targetContentType == Metadata.TargetContentType.VIDEO

        val block = getForcedCategory(forcedValues)
        val imageModel = videoPlayerDto.imageDto?.let(imageDtoMapper::toImageModel)
        val isAnimatedPreviewEnabled = isAnimatedPreviewEnabled(videoPlayerDto.isAnimatedPreviewDisabled)
        val isAutoplay = isLive || isVideo // always autoplay for livestreams or videos
        // A missing isPlus flag is read as false.
        val isPlus = videoPlayerDto.isPlus ?: false
        // Subscription requirement is taken from resolveSubscriptionRequired, so a forced value
        // overrides the DTO flag here.
        val isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, videoPlayerDto)
        // Video pages hide the info block; all other pages show it.
        val isVideoInfoShown = isVideo.not()
        // Autoplaying players start muted and manual-play players start with sound; for example, a
        // finite clip on a non-video page gives isAutoplay false, startMuted false and
        // isVideoInfoShown true.
        val startMuted = isAutoplay
        val adConfiguration = createVideoModel(
            isLive = isLive,
            metadata = metadata,
            startMuted = startMuted,
            videoDuration = videoDuration,
            videoPlayerDto = videoPlayerDto,
        )
        // A trailer that fails its checks only becomes null here; it never makes the whole player
        // model fail.
        val trailer = videoPlayerDto.trailerDto?.let(::createTrailer)

        return VideoPlayerModel(
            adConfiguration = adConfiguration,
            block = block,
            catchword = videoPlayerDto.catchword,
            imageModel = imageModel,
            isAdDisabled = videoPlayerDto.isAdDisabled,
            isAnimatedPreviewEnabled = isAnimatedPreviewEnabled,
            isAutoplay = isAutoplay,
            isPlus = isPlus,
            isSubscriptionRequired = isSubscriptionRequired,
            isVideoInfoShown = isVideoInfoShown,
            jwVideoId = jwVideoId,
            startMuted = startMuted,
            trailer = trailer,
            videoDuration = videoDuration,
            videoId = videoPlayerDto.videoId,
            videoTitle = videoTitle,
        )
    }

    /* companion object */
    companion object
}
