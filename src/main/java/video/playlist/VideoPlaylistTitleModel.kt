/*
 * Holds the title widget model for a video playlist. Its equality is value-based over all four
 * properties, so two instances with the same block, playing id, subscription flag and path are
 * equal.
 */
package video.playlist

import app.content.Module
import app.widget4.WidgetModel

class VideoPlaylistTitleModel(
    override val block: Module?,
    val isPlayingId: String,
    override val isSubscriptionRequired: Boolean?,
    val playlistPath: String,
) : WidgetModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoPlaylistTitleModel) return false

        if (block != other.block) return false
        if (isPlayingId != other.isPlayingId) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (playlistPath != other.playlistPath) return false

        return true
    }

    override fun hashCode(): Int {
        // A null block hashes to 0. Each later property is folded in as 31 * result + hash.
        var result = block?.hashCode() ?: 0
        result = 31 * result + isPlayingId.hashCode()
        // A null isSubscriptionRequired hashes to 0 through Kotlin's nullable hashCode extension.
        result = 31 * result + (isSubscriptionRequired.hashCode())
        result = 31 * result + playlistPath.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoPlaylistTitleModel(block=$block, isPlayingId=$isPlayingId, isSubscriptionRequired=$isSubscriptionRequired, playlistPath=$playlistPath)"
    }

}
