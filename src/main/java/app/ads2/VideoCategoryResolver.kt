/*
 * Labels a video for ads as livestream, longform or shortform, comparing finite durations against
 * a threshold from the skeleton configuration.
 */
package app.ads2

import kj.SkeletonRepository
import duration.VideoDuration

class VideoCategoryResolver(private val skeletonRepository: SkeletonRepository) {
    fun getVideoCategory(videoDuration: VideoDuration): String = when (videoDuration) {
        is VideoDuration.Livestream -> "livestream"
        is VideoDuration.Finite -> getDurationCategory(videoDuration)
    }

    private fun getDurationCategory(videoDuration: VideoDuration.Finite): String {
        // With no threshold configured it falls back to 0, so any non-negative duration counts as
        // longform; with a threshold of 60, a value of 60 is longform and 59 is shortform.
        val videoTypeThresholdInSeconds = skeletonRepository.skeleton?.video?.videoTypeThresholdInSeconds ?: 0
        return if (videoDuration.value >= videoTypeThresholdInSeconds) "longform" else "shortform"
    }
}
