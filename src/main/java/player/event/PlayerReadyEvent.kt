/*
 * A data-free PlayerEvent singleton that is matched by type, with no fields to read.
 */
package player.event

object PlayerReadyEvent : PlayerEvent
