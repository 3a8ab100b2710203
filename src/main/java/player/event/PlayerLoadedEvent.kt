/*
 * A PlayerEvent with no data; as a Kotlin object, every use shares one instance.
 */
package player.event

object PlayerLoadedEvent : PlayerEvent
