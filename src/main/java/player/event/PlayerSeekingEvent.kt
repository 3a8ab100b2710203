/*
 * A data-free PlayerEvent; as an object, all uses refer to one instance.
 */
package player.event

object PlayerSeekingEvent : PlayerEvent
