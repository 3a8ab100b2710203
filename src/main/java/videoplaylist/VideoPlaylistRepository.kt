/*
 * Passes the playlist path straight to the remote source and returns its Single unchanged, with no
 * caching or mapping.
 */
package videoplaylist

import io.reactivex.rxjava3.core.Single
import app.videoplaylist.remote.VideoPlaylistRepository as VideoPlaylistRemoteDataSource

class VideoPlaylistRepository(
    private val videoPlaylistRemoteDataSource: VideoPlaylistRemoteDataSource
) {
    fun getVideoPlaylist(videoPlaylistPath: String): Single<VideoPlaylistModel> =
        videoPlaylistRemoteDataSource.getVideoPlaylist(videoPlaylistPath)
}
