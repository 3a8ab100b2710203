package player.event

/** State changed into/out of mute. */
data class PlayerMuteEvent(
    val isMuted: Boolean
) : PlayerEvent
