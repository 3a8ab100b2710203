package videoplaylistwidget

import video.playlist.VideoPlaylistTitleModel
import videoplaylist.VideoPlaylistModel

/**
 * Actions the video playlist widget sends to the widget coordinator.
 */
sealed interface VideoPlaylistControllerAction {
    /** The playlist at [videoPlaylistPath] could not be loaded and leaves the list. */
    data class RemoveVideoPlaylistAction(val videoPlaylistPath: String) : VideoPlaylistControllerAction

    /** The playlist was loaded: its placeholders give way to the real widgets. */
    data class ReplaceVideoPlaylistPlaceholdersAction(
        val videoPlaylistModel: VideoPlaylistModel,
        val videoPlaylistTitleModel: VideoPlaylistTitleModel,
    ) : VideoPlaylistControllerAction
}
