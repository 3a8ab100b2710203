package player.event

/** Playback has stopped. */
object PlayerStoppedEvent : PlayerEvent
