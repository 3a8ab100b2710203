/*
 * A singleton PlayerEvent without fields; its type alone carries the meaning.
 */
package player.event

object PlayerSkippedEvent : PlayerEvent
