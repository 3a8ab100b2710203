/*
 * Builds the text and play-icon state of a video duration label. The icon depends on the duration
 * kind and, for finite videos, on whether the target content is VIDEO. The text is the formatted
 * duration, except for a finite video on non-video content, which gets a fixed string resource.
 */
package app.widget.mapping

import app.content.ContentKind
import app.format.DurationFormatter
import app.resources.ResourceProvider
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.fr.R
import duration.VideoDuration

class VideoDurationLabelMapper(
    private val resourcesProvider: ResourceProvider,
    private val videoDurationFormatter: DurationFormatter
) {

    fun buildLabel(
        targetContentType: ContentKind,
        videoDuration: VideoDuration
    ): VideoDurationLabelTextView.Layout {
        // Example: a finite video on content of any kind other than VIDEO gives a hidden icon and
        // the fixed resource text. A livestream on the same content gives a visible icon and the
        // formatted duration.
        return createLabel(
            isPlayIconVisible = shouldShowVodLabel(
                targetContentType = targetContentType,
                videoDuration = videoDuration
            ),
            text = buildDurationText(
                targetContentType = targetContentType,
                videoDuration = videoDuration
            )
        )
    }

    /**
     * No content kind reaches buildDurationText here, so the text is always the formatted duration
     * and the caller decides the icon.
     */
    fun buildLabelWithPlayIcon(isPlayIconVisible: Boolean, videoDuration: VideoDuration): VideoDurationLabelTextView.Layout {
        return createLabel(
            isPlayIconVisible = isPlayIconVisible,
            text = buildDurationText(videoDuration = videoDuration)
        )
    }

    fun shouldShowVodLabel(targetContentType: ContentKind, videoDuration: VideoDuration): Boolean {
        // Livestreams always show the icon; a finite video shows it only when the target is VIDEO.
        // The when needs no else, so these two cases cover every VideoDuration.
        return when (videoDuration) {
            is VideoDuration.Finite -> targetContentType.isVideoType()
            is VideoDuration.Livestream -> true
        }
    }

    // Only for articles of non video type
    fun shouldUseNonVideoLabel(targetContentType: ContentKind?, videoDuration: VideoDuration): Boolean {
        // A null content kind yields false, so callers that pass none get the formatted duration.
        return videoDuration is VideoDuration.Finite && targetContentType != null && targetContentType.isNonVideoType()
    }

    private fun buildDurationText(targetContentType: ContentKind? = null, videoDuration: VideoDuration): String {
        return getLabelText(shouldUseNonVideoLabel(targetContentType, videoDuration), videoDuration)
    }

    fun getLabelText(
        isVodOnNonVideoTypeArticle: Boolean,
        videoDuration: VideoDuration
    ): String {
        return if (isVodOnNonVideoTypeArticle) {
            // Falls back to an empty string when the resource lookup returns null.
            resourcesProvider.getString(R.string.video_duration_label_article_non_video_type_with_video) ?: ""
        } else {
            formatDuration(videoDuration)
        }
    }

    fun formatDuration(videoDuration: VideoDuration): String {
        return videoDurationFormatter.format(false, videoDuration)
    }

    fun createLabel(
        isPlayIconVisible: Boolean,
        text: String
    ): VideoDurationLabelTextView.Layout {
        return VideoDurationLabelTextView.Layout(
            isPlayIconVisible = isPlayIconVisible,
            text = text
        )
    }

    companion object {
        private fun ContentKind.isNonVideoType(): Boolean {
            return !isVideoType()
        }

        fun ContentKind.isVideoType(): Boolean {
            return this == ContentKind.VIDEO
        }
    }
}
