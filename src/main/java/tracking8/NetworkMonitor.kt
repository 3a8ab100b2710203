/*
 * Adds video-player details to a FirebaseTrackingEvent's parameter map. enrich reads the
 * VideoPlayerModel, the optional PlayerState and Metadata, and the device orientation, then writes
 * them under fixed string keys. The helper functions turn enums and flags into the string or
 * Boolean values that get stored. The event is changed in place and also returned. The only held
 * state is the DeviceInfoProvider, which is queried again each time orientation is read.
 */
package tracking8

import android.content.res.Configuration
import app.seldato.model.PlayerState
import app.seldato.model.ViewMode
import app.resources.DeviceInfoProvider
import app.tracking4.FirebaseTrackingEvent
import ch.blick.news.news.data.page.Metadata
import video.player.VideoPlayerModel

class NetworkMonitor(private val deviceInformationProvider: DeviceInfoProvider) {


    enum class PlayerType {
        /** Live video embedded inside an article */
        LIVE_IN_ARTICLE,

        /** Video on demand */
        VOD,
    }

    fun enrich(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int? = null,
        trackingEvent: FirebaseTrackingEvent,
    ): FirebaseTrackingEvent {
        val playerType = resolvePlayerType(model)

        // Copies the existing params into a new mutable map and assigns it back, so caller-set
        // keys survive unless overwritten here. eventCategory and videoTitle are filled only when
        // absent. Most other keys are put unconditionally, with null values when playerState or
        // metadata is null.
        trackingEvent.params = trackingEvent.params.toMutableMap().apply {
            // Audio is the inverse of isMuted. With no player state it is stored as null, not
            // false.
            put(KEY_AUDIO, playerState?.let { !it.isMuted })
            put(KEY_AUTOPLAY, model.isAutoplay)
            put(KEY_CAPTIONS, playerState?.isCaptionsVisible)
            // Duration is added only when the model is not live, since that is exactly when
            // resolvePlayerType returns VOD.
            if (playerType == PlayerType.VOD) {
                put(KEY_DURATION, model.videoDuration.value)
            }

            if (get(KEY_EVENT_CATEGORY) == null) put(KEY_EVENT_CATEGORY, EVENT_CATEGORY_VIDEO)
            put(KEY_FLOATING, isFloating(playerState))
            put(KEY_HAS_PLAYLIST, metadata?.hasPlaylist)
            put(KEY_IN_MATCHCENTER, isInMatchcenter(model))
            put(KEY_JW_VIDEO_ID, model.jwVideoId)
            put(KEY_ORIENTATION, orientation)
            put(KEY_PLAYER_MODE, playerState?.playerMode?.let { getPlayerModeName(it) })
            put(KEY_PLAYER_TYPE, getPlayerTypeName(playerType))

            // Null, zero or negative seconds add nothing, so any secondsWatched entry already
            // present stays as it was.
            secondsWatched?.let { seconds -> if (seconds > 0) put(KEY_SECONDS_WATCHED, seconds) }

            if (get(KEY_VIDEO_TITLE) == null) put(KEY_VIDEO_TITLE, resolveVideoTitle(model, playerState))
            put(KEY_VIDEO_ID, model.videoId)
        }
        return trackingEvent
    }


    /**
     * Only ORIENTATION_LANDSCAPE reports horizontal. Portrait and any other value, including
     * undefined, report vertical.
     */
    val orientation: String
        get() = if (deviceInformationProvider.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) ORIENTATION_HORIZONTAL else ORIENTATION_VERTICAL

    fun getPlayerModeName(playerMode: ViewMode): String {
        // Only INLINE maps to inline, while FLOATING, FULLSCREEN and PIP all map to overlay.
        return if (playerMode == ViewMode.INLINE) PLAYER_MODE_INLINE else PLAYER_MODE_OVERLAY
    }

    fun resolvePlayerType(model: VideoPlayerModel): PlayerType {
        return if (model.isLive) PlayerType.LIVE_IN_ARTICLE else PlayerType.VOD
    }

    fun getPlayerTypeName(playerType: PlayerType): String {
        return when (playerType) {
            PlayerType.LIVE_IN_ARTICLE -> PLAYER_TYPE_LIVE_IN_ARTICLE
            PlayerType.VOD -> PLAYER_TYPE_VOD
        }
    }

    fun resolveVideoTitle(model: VideoPlayerModel, playerState: PlayerState?): String? {
        // The player state's headline wins, and the model's videoTitle is used only when there is
        // no state or no headline.
        return playerState?.headline ?: model.videoTitle
    }

    fun isFloating(playerState: PlayerState?): Boolean {
        if (playerState == null) return false
        return when (playerState.playerMode) {
            ViewMode.FLOATING -> true
            // Fullscreen counts as floating only if the player was floating before entering
            // fullscreen. PIP always counts, and a null mode does not.
            ViewMode.FULLSCREEN -> playerState.wasInFloatingModeBeforeFullscreen
            ViewMode.INLINE -> false
            ViewMode.PIP -> true
            null -> false
        }
    }

    fun isInMatchcenter(model: VideoPlayerModel): Boolean {
        // A null isInMatchCenter is reported as false.
        return model.isInMatchCenter ?: false
    }

    companion object {
        private const val KEY_AUDIO = "audio"
        private const val KEY_AUTOPLAY = "autoplay"
        private const val KEY_CAPTIONS = "captions"
        private const val KEY_DURATION = "duration"
        private const val KEY_EVENT_CATEGORY = "eventCategory"
        private const val EVENT_CATEGORY_VIDEO = "video"
        private const val KEY_FLOATING = "floating"
        private const val KEY_HAS_PLAYLIST = "hasPlaylist"
        private const val KEY_IN_MATCHCENTER = "inMatchcenter"
        private const val KEY_JW_VIDEO_ID = "jwVideoId"
        private const val KEY_ORIENTATION = "orientation"
        private const val KEY_PLAYER_MODE = "playerMode"
        private const val KEY_PLAYER_TYPE = "playerType"
        private const val KEY_SECONDS_WATCHED = "secondsWatched"
        private const val KEY_VIDEO_TITLE = "videoTitle"
        private const val KEY_VIDEO_ID = "videoId"

        private const val ORIENTATION_HORIZONTAL = "horizontal"
        private const val ORIENTATION_VERTICAL = "vertical"

        private const val PLAYER_MODE_INLINE = "inline"
        private const val PLAYER_MODE_OVERLAY = "overlay"

        private const val PLAYER_TYPE_LIVE_IN_ARTICLE = "live_in_article"
        private const val PLAYER_TYPE_VOD = "vod"
    }
}
