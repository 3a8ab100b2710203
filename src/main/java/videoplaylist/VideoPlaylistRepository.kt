package videoplaylist

import io.reactivex.rxjava3.core.Single
import video.remote.VideoPlaylistRemoteDataSource

class VideoPlaylistRepository(
    private val videoPlaylistRemoteDataSource: VideoPlaylistRemoteDataSource
) {
    /**
     * Passes the path through unchanged; errors come through the returned Single.
     */
    fun getVideoPlaylist(videoPlaylistPath: String): Single<VideoPlaylistModel> =
        videoPlaylistRemoteDataSource.fetchVideoPlaylist(videoPlaylistPath)
}
