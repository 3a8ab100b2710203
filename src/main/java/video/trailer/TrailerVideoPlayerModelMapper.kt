/*
 * Builds a trailer version of a video model from its trailer's id, title, duration and flags, or
 * logs a warning and returns null when no trailer is set.
 */
package video.trailer

import logging.Logger
import video.player.VideoPlayerModel

/**
 * Mapper which maps VideoPlayerModel to TrailerVideoPlayerModel, field Trailer needs to be present
 */
class TrailerVideoPlayerModelMapper {
    fun toTrailerModel(videoPlayerModel: VideoPlayerModel): VideoPlayerModel? =
        videoPlayerModel.trailer?.run {
            // Inside run the names resolve to the trailer's properties, while all other fields,
            // the trailer included, carry over and the image is cleared.
            videoPlayerModel.copy(
                videoId = videoId,
                jwVideoId = jwVideoId,
                videoTitle = title,
                catchword = catchword,
                videoDuration = videoDuration,
                imageModel = null,
                isAnimatedPreviewEnabled = isAnimatedPreviewEnabled,
                isAdDisabled = isAdDisabled
            )
        } ?: run {
            // Only reached when trailer is null, since copy never returns null.
            Logger.warn("Unable to map VideoPlayerModel to TrailerVideoPlayerModel because trailer is missing: $videoPlayerModel")
            null
        }
}
