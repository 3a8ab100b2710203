package tracking

import app.seldato.model.PlayerState
import app.tracking4.FirebaseTrackingEvent
import ch.blick.news.news.data.page.Metadata
import video.player.VideoPlayerModel

/**
 * Adds the player's context to a video tracking event: which video plays, on which page, in which
 * state and for how long it has been watched. The page-wide parameters are added later by the
 * tracker, so only the video side is set here.
 */
class VideoPlayerTrackingEventDecorator {

    /**
     * Returns a copy of [event] with these keys added; they replace same-named keys of the event, so a caller's
     * "videoId" is replaced by the model's. A null [playerState] or [secondsWatched] leaves the
     * matching values null rather than dropping the keys.
     */
    fun decorate(
        metadata: Metadata?,
        playerModel: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?,
        event: FirebaseTrackingEvent
    ): FirebaseTrackingEvent = event.copy(
        params = event.params + mapOf(
            "videoId" to playerModel.jwVideoId,
            "videoTitle" to playerModel.videoTitle,
            "videoType" to if (playerModel.isLive) "livestream" else "vod",
            "videoIsPlus" to playerModel.isPlus,
            "videoPageId" to metadata?.id,
            "videoMuted" to playerState?.isMuted,
            "videoPlayerMode" to playerState?.playerMode?.name?.lowercase(),
            "videoCasting" to playerState?.isCastActive,
            "videoPositionSeconds" to playerState?.let { it.playheadInMs / 1000 },
            "videoDurationSeconds" to playerState?.let { it.durationInMs / 1000 },
            "secondsWatched" to secondsWatched
        )
    )
}
