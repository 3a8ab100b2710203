/*
 * A data-free PlayerEvent; being an object, it exists only once.
 */
package player.event

object PlayerPlayingEvent : PlayerEvent
