/*
 * Builds the duration label layout for a recommended item from its content type and video
 * duration. The play icon shows for any livestream, and for a finite duration only when the
 * content type is VIDEO. The text is the formatted duration, except for a finite duration on a
 * non-video content type, which gets a fixed string resource instead.
 */
package player.ui.config

import app.seldato.model.SeldaToRecommendationModel.ContentType
import app.format.DurationFormatter
import app.resources.ResourceProvider
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.fr.R
import duration.VideoDuration

class VideoDurationLabelFactory(
    private val resourcesProvider: ResourceProvider,
    private val videoDurationFormatter: DurationFormatter,
) {
    fun createLabelForContentType(targetContentType: ContentType, videoDuration: VideoDuration): VideoDurationLabelTextView.Layout {
        val isPlayIconVisible = shouldShowPlayIcon(targetContentType, videoDuration)
        return createLabel(
            isPlayIconVisible = isPlayIconVisible,
            text = buildLabelText(targetContentType, videoDuration)
        )
    }

    fun shouldShowPlayIcon(targetContentType: ContentType, videoDuration: VideoDuration): Boolean {
        // For example, a finite duration on a non-video type shows no icon, while a livestream
        // shows it whatever the type.
        return when (videoDuration) {
            is VideoDuration.Livestream -> true
            is VideoDuration.Finite -> targetContentType.isVideo
        }
    }

    private fun buildLabelText(targetContentType: ContentType, videoDuration: VideoDuration): String {
        val isNonVideoTypeVod = isNonVideoTypeVod(targetContentType, videoDuration)
        return resolveLabelText(isNonVideoTypeVod, videoDuration)
    }

    fun formatDuration(videoDuration: VideoDuration): String =
            videoDurationFormatter.format(useEpoch = false, videoDuration = videoDuration)

    fun resolveLabelText(
        isVodOnNonVideoTypeArticle: Boolean,
        videoDuration: VideoDuration
    ) = if (isVodOnNonVideoTypeArticle) {
        // A missing string gives an empty label rather than null.
        resourcesProvider.getString(R.string.video_duration_label_article_non_video_type_with_video).orEmpty()
    } else {
        formatDuration(videoDuration)
    }

    companion object {
        /**
         * isNotVideo is private, while isVideo can be used from outside the class as a companion
         * extension.
         */
        private val ContentType.isNotVideo: Boolean
            get() = !isVideo

        val ContentType.isVideo: Boolean
            get() = this == ContentType.VIDEO
    }

    fun createLabel(
        isPlayIconVisible: Boolean,
        text: String,
    ): VideoDurationLabelTextView.Layout {
        return VideoDurationLabelTextView.Layout(
            isPlayIconVisible = isPlayIconVisible,
            text = text
        )
    }

    /**
     * Only finite durations count here: a livestream or a null content type returns false, so
     * those cases fall back to the formatted duration.
     */
    fun isNonVideoTypeVod(
        targetContentType: ContentType?,
        videoDuration: VideoDuration,
    ): Boolean {
        return videoDuration is VideoDuration.Finite &&
                targetContentType != null &&
                targetContentType.isNotVideo
    }
}
