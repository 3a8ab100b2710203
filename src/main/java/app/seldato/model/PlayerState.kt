/*
 * Holds a player's state as a data class whose fields, except jwVideoId, are all var and are
 * changed in place.
 */
package app.seldato.model

/**
 * Equality and hashCode use all twenty fields, so reassigning any var changes the hash of an
 * instance already stored in a hash collection.
 */
data class PlayerState(
    var areRecommendationsVisible: Boolean,
    var durationInMs: Int,
    var headline: String?,
    var isCaptionsEnabled: Boolean,
    var isCaptionsVisible: Boolean,
    var isCastActive: Boolean,
    var isControlsVisible: Boolean,
    var isInAdBreak: Boolean,
    var isMuted: Boolean,
    var isPlaying: Boolean,
    var isSeekBarTracking: Boolean,
    val jwVideoId: String,
    var playerMode: ViewMode,
    var playheadInMs: Int,
    var recommendationsShownReason: RecommendationsShownReason?,
    var videoType: VideoType,
    var wasInFloatingModeBeforeFullscreen: Boolean,
    var wasPausedBeforeStart: Boolean,
    var wasPlayingBeforeTracking: Boolean,
    var wasStarted: Boolean,
)
