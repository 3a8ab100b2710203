/*
 * Reports a change of media item with the player's reason code.
 */
package playback.events

data class ExoPlayerMediaItemTransitionEvent(val reason: Int) : PlayerEvent
