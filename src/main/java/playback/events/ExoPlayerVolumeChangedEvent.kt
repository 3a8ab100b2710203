/*
 * Reports a new player volume as the listener received it.
 */
package playback.events

data class ExoPlayerVolumeChangedEvent(val volume: Float) : PlayerEvent
