/*
 * Widget DTO for a YouTube video that holds a subscription flag and a videoId, with equals,
 * hashCode and toString written over both.
 */
package video

import app.parser.WidgetDto

class VideoYoutubeDto(
    val isSubscriptionRequired: Boolean?,
    val videoId: String?
) : WidgetDto {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoYoutubeDto) return false

        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (videoId != other.videoId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value adds 0, so equal instances still get equal hashes when either field is
        // absent.
        var result = isSubscriptionRequired.hashCode()
        result = 31 * result + (videoId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VideoYoutubeDto(isSubscriptionRequired=$isSubscriptionRequired, videoId=$videoId)"
    }
}
