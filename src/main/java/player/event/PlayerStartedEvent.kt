/*
 * A data-free PlayerEvent; the Kotlin object gives one shared instance.
 */
package player.event

object PlayerStartedEvent : PlayerEvent
