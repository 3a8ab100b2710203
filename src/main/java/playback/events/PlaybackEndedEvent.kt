/*
 * Singleton event for playback reaching its ended state; isEnded checks it.
 */
package playback.events

object PlaybackEndedEvent : PlayerEvent
