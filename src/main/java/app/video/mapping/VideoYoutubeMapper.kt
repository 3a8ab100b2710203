/*
 * Maps a VideoYoutubeDto to a VideoYoutubeModel. The block module and the subscription flag come
 * from forced values when they are given, and the video id comes from the DTO. A missing id is
 * raised as AdException and turned into a logged null.
 */
package app.video.mapping

import app.error.AdException
import app.content.Module
import app.parser.WidgetDtoMapper
import logging.Logger
import video2.VideoYoutubeModel
import video.VideoYoutubeDto

class VideoYoutubeMapper {

    /* public functions */
    fun getForcedCategory(forcedValues: WidgetDtoMapper.ForcedValues?): Module? = forcedValues?.module

    /**
     * A non-null forced flag wins; otherwise the DTO flag is used, and when both are absent the
     * result is null.
     */
    fun resolveSubscriptionRequired(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        videoYoutubeDto: VideoYoutubeDto,
    ): Boolean? = forcedValues?.subscriptionRequired ?: videoYoutubeDto.isSubscriptionRequired

    /* internal functions */
    @Throws(AdException::class)
    internal fun getYoutubeVideoId(videoYoutubeDto: VideoYoutubeDto): String {
        // A null or blank id throws, so createYoutubeModel can only return a model with a
        // non-blank videoId.
        return videoYoutubeDto.videoId.takeUnless { youtubeId ->
            youtubeId.isNullOrBlank()
        } ?: throw AdException("Unable to extract VideoYoutubeModel from VideoYoutubeDto because videoId is missing: $videoYoutubeDto")
    }

    internal fun createYoutubeModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        videoYoutubeDto: VideoYoutubeDto,
    ): VideoYoutubeModel? {
        try {
            return VideoYoutubeModel(
                block = getForcedCategory(forcedValues),
                isSubscriptionRequired = resolveSubscriptionRequired(
                    forcedValues = forcedValues,
                    videoYoutubeDto = videoYoutubeDto,
                ),
                videoId = getYoutubeVideoId(videoYoutubeDto),
            )
        } catch (adException: AdException) {
            Logger.error(adException)

            return null
        }
    }
}
