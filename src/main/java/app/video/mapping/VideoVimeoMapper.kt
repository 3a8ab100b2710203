/*
 * Maps a VideoVimeoDto to a VideoVimeoModel. The block module and the subscription flag come from
 * forced values when they are given, and the video id comes from the DTO. A missing id is raised
 * as AdException and turned into a logged null.
 */
package app.video.mapping

import app.error.AdException
import app.content.Module
import app.parser.WidgetDtoMapper
import logging.Logger
import app.video.vimeo.VideoVimeoModel
import video.VideoVimeoDto

class VideoVimeoMapper {

    /* public functions */
    fun getForcedCategory(forcedValues: WidgetDtoMapper.ForcedValues?): Module? = forcedValues?.module

    /**
     * A non-null forced flag wins; otherwise the DTO flag is used, and when both are absent the
     * result is null.
     */
    fun resolveSubscriptionRequired(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        videoVimeoDto: VideoVimeoDto,
    ): Boolean? = forcedValues?.subscriptionRequired ?: videoVimeoDto.isSubscriptionRequired

    /* internal functions */
    @Throws(AdException::class)
    internal fun getVimeoVideoId(videoVimeoDto: VideoVimeoDto): String {
        // A null or blank id throws; otherwise the id is stored unchanged as the model's url.
        return videoVimeoDto.videoId.takeUnless { videoId ->
            videoId.isNullOrBlank()
        } ?: throw AdException("Unable to extract VideoVimeoModel from VideoVimeoDto because videoId is missing: $videoVimeoDto")
    }

    internal fun createVimeoModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        videoVimeoDto: VideoVimeoDto,
    ): VideoVimeoModel? {
        try {
            return VideoVimeoModel(
                block = getForcedCategory(forcedValues),
                isSubscriptionRequired = resolveSubscriptionRequired(
                    forcedValues = forcedValues,
                    videoVimeoDto = videoVimeoDto,
                ),
                url = getVimeoVideoId(videoVimeoDto),
            )
        } catch (adException: AdException) {
            Logger.error(adException)

            return null
        }
    }
}
