/*
 * Singleton event for the player rendering its first frame.
 */
package playback.events

object FirstFrameRenderedEvent : PlayerEvent
