/*
 * Loads a video playlist for a path from VideoPlaylistService on the IO scheduler and retries
 * failed requests with the shared backoff helper. It then parses the response with
 * VideoPlaylistDtoParser and maps it to a VideoPlaylistModel.
 */
package app.videoplaylist.remote

import ch.blick.news.news.data.videoplaylist.remote.VideoPlaylistService
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.rx.retryWithExponentialBackoff
import videoplaylist.VideoPlaylistModel
import app.videoplaylist2.VideoPlaylistDtoMapper
import app.teaser4.VideoPlaylistDtoParser

class VideoPlaylistRepository(
    private val ioScheduler: Scheduler,
    private val videoPlaylistDtoMapper: VideoPlaylistDtoMapper,
    private val videoPlaylistDtoParser: VideoPlaylistDtoParser,
    private val videoPlaylistService: VideoPlaylistService
) {

    fun getVideoPlaylist(
        videoPlaylistPath: String
    ): Single<VideoPlaylistModel> {
        // retryWhen sits before both map steps, so only service errors cause a resubscribe. Parse
        // or mapping failures go straight to the subscriber.
        return videoPlaylistService.getVideoPlaylist(videoPlaylistPath)
            .subscribeOn(ioScheduler)
            .retryWhen { throwables ->
                retryWithExponentialBackoff(throwables, ioScheduler)
            }
            .map(videoPlaylistDtoParser::parseSection)
            .map { videoPlaylistDto ->
                videoPlaylistDtoMapper.map(
                    videoPlaylistDto,
                    videoPlaylistPath
                ) ?: throw VideoPlaylistException("Unable to extract VideoPlaylistModel from VideoPlaylistDto: $videoPlaylistDto")
            }
    }

    /**
     * Reaches subscribers as the Single's error when the mapper returns null for a parsed
     * playlist.
     */
    class VideoPlaylistException(message: String) : Exception(message)
}
