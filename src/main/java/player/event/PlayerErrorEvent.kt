package player.event

/** An error occurred. */
object PlayerErrorEvent : PlayerEvent
