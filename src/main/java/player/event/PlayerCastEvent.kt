package player.event

/** The player switched into/out of an active cast session. */
data class PlayerCastEvent(
    val deviceName: String?,
    val isActive: Boolean
) : PlayerEvent
