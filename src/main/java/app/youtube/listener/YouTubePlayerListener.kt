package app.youtube.listener

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Interface for YouTube player callbacks.
 *
 * You can either implement this interface, or extend from [AbstractYouTubePlayerListener] which has
 * method stubs for all callbacks.
 */
interface YouTubePlayerListener {

    /**
     * Called once the player can accept commands; calls made before this may be lost.
     */
    fun onReady(youTubePlayer: YouTubePlayer)

    fun onStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerState,
    )

    fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlaybackQuality,
    )

    fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlaybackRate,
    )

    fun onError(
        youTubePlayer: YouTubePlayer,
        error: PlayerError,
    )

    fun onApiChange(youTubePlayer: YouTubePlayer)

    /**
     * Reports the time that has elapsed since the video started playing.
     *
     * @param second Elapsed time in seconds.
     */
    fun onCurrentSecond(
        youTubePlayer: YouTubePlayer,
        second: Float,
    )

    /**
     * Duration is given in seconds, as a Float like the other time values.
     */
    fun onVideoDuration(
        youTubePlayer: YouTubePlayer,
        duration: Float,
    )

    fun onVideoId(
        youTubePlayer: YouTubePlayer,
        videoId: String,
    )

    /**
     * @param youTubePlayer A reference to the [YouTubePlayer] that emitted this callback.
     * @param loadedFraction The fraction of the video buffered so far.
     */
    fun onLoadedFraction(
        youTubePlayer: YouTubePlayer,
        loadedFraction: Float,
    )

}
