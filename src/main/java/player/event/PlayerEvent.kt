package player.event

/**
 * An event of the JW player, as PlayerEventBridge maps it; sealed, so a when over player events can
 * list every case.
 */
sealed interface PlayerEvent
