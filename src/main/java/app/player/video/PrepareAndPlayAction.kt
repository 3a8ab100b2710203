/*
 * Player action that carries the video URL; data class equality compares it.
 */
package app.player.video

data class PrepareAndPlayAction(val videoUrl: String) : PlayerAction
