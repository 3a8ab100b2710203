package playlistdomain

import app.videoplaylist.remote.VideoPlaylistRepository
import io.reactivex.rxjava3.core.Single
import videoplaylist.VideoPlaylistModel

/**
 * Loads the video playlist at a path (its title and videos) through the repository, which fetches
 * on the IO scheduler with retries and fails when the answer holds no playlist.
 */
class VideoPlaylistUseCase(
    private val videoPlaylistRepository: VideoPlaylistRepository
) {
    operator fun invoke(videoPlaylistPath: String): Single<VideoPlaylistModel> =
        videoPlaylistRepository.getVideoPlaylist(videoPlaylistPath)
}
