/*
 * Gives every YouTubePlayerListener callback an empty body, so a subclass overrides only the
 * events it reacts to and every other event is silently ignored. The class has no abstract members
 * but is declared abstract, so it must be subclassed or used through an object expression rather
 * than instantiated directly.
 */
package app.youtube.listener

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * An abstract implementation of [YouTubePlayerListener]. You can extend this class if you don't
 * need every callback method. Only implement the methods you need.
 */
abstract class AbstractYouTubePlayerListener : YouTubePlayerListener {

    /**
     * The expression body returning Unit behaves exactly like the empty braces used by the other
     * callbacks.
     */
    override fun onReady(youTubePlayer: YouTubePlayer) = Unit

    override fun onStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerState,
    ) {
    }

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlaybackQuality,
    ) {
    }

    override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlaybackRate,
    ) {
    }

    /**
     * Player errors are dropped unless a subclass overrides this method, so a listener that must
     * react to failures has to implement it.
     */
    override fun onError(
        youTubePlayer: YouTubePlayer,
        error: PlayerError,
    ) {
    }

    override fun onCurrentSecond(
        youTubePlayer: YouTubePlayer,
        second: Float,
    ) {
    }

    override fun onVideoDuration(
        youTubePlayer: YouTubePlayer,
        duration: Float,
    ) {
    }

    override fun onVideoId(
        youTubePlayer: YouTubePlayer,
        videoId: String,
    ) {
    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {
    }

    override fun onLoadedFraction(
        youTubePlayer: YouTubePlayer,
        loadedFraction: Float
    ) {
    }

}
