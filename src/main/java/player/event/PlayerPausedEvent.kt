package player.event

/** Playback has been paused. */
object PlayerPausedEvent : PlayerEvent
