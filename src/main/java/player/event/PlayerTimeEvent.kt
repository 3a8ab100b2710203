package player.event

/** A time changed event from the player. */
data class PlayerTimeEvent(
    val dvrEndInSeconds: Double?,
    val durationInSeconds: Double,
    val isAtLiveEdge: Boolean,
    val playheadInSeconds: Double
) : PlayerEvent
