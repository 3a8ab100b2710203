package app.bites.model

/**
 * What one bite's player shows: whether it plays, the subtitles state and the volume state. The
 * bite's presenter changes it in place as player events and control clicks arrive.
 */
data class PlayerState(
    var isPlaying: Boolean,
    var subtitles: SubtitlesState,
    var volume: VolumeState,
) {
    val volumeState: VolumeState
        get() = volume

    /** The screen is kept on while the bite plays. */
    val keepScreenOn: Boolean
        get() = isPlaying

    /** DISABLED: the video has no captions, so the subtitles button cannot be toggled. */
    enum class SubtitlesState { DISABLED, OFF, ON }

    enum class VolumeState { OFF, ON }
}
