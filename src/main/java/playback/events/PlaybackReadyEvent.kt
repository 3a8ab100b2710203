/*
 * Singleton event for the player becoming ready; isReady checks identity against it.
 */
package playback.events

object PlaybackReadyEvent : PlayerEvent
