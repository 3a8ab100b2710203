/*
 * Action that carries the volume the player view sets on its ExoPlayer.
 */
package player

data class SetVolumeAction(val volume: Float) : PlayerViewModelAction
