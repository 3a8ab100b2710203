package player.event

/** Content finished playing. */
object PlayerEndedEvent : PlayerEvent
