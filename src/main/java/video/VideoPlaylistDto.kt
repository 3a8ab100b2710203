/*
 * Widget DTO for a video playlist that carries a subscription flag and a path, with hand-written
 * equals, hashCode and toString over both fields.
 */
package video

import app.parser.WidgetDto

class VideoPlaylistDto(
    val isSubscriptionRequired: Boolean?,
    val playlistPath: String?
) : WidgetDto {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoPlaylistDto) return false

        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (playlistPath != other.playlistPath) return false

        return true
    }

    override fun hashCode(): Int {
        // The extension hashCode() and the ?: 0 fallback both give 0 for null, so two instances
        // with both fields null hash alike.
        var result = isSubscriptionRequired.hashCode()
        result = 31 * result + (playlistPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VideoPlaylistDto(isSubscriptionRequired=$isSubscriptionRequired, playlistPath=$playlistPath)"
    }
}
