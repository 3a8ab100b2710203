/*
 * A sealed set of two actions: remove a video playlist by its path, or replace its placeholders
 * using a loaded playlist and title model.
 */
package videoplaylist.widget

import video.playlist.VideoPlaylistTitleModel
import videoplaylist.VideoPlaylistModel

sealed interface VideoPlaylistAction {
    /**
     * Identifies the playlist only by its path string.
     */
    data class RemoveVideoPlaylist(val videoPlaylistPath: String) : VideoPlaylistAction
    data class ReplaceVideoPlaylistPlaceholdersWithRealWidgets(
        val videoPlaylistModel: VideoPlaylistModel,
        val videoPlaylistTitleModel: VideoPlaylistTitleModel
    ) : VideoPlaylistAction
}
