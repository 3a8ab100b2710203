/*
 * Reports that the player started or stopped playing.
 */
package playback.events

data class ExoPlayerIsPlayingChangedEvent(val isPlaying: Boolean) : PlayerEvent
