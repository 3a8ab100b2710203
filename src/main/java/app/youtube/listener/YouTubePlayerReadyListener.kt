package app.youtube.listener

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Use this interface if you want to get notified as soon as the YouTube player is ready.
 */
interface YouTubePlayerReadyListener {
    
    fun onReady(youTubePlayer: YouTubePlayer)

}
