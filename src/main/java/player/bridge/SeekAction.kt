/*
 * Action carrying the target playhead in seconds, taken unchanged from seek.
 */
package player.bridge

data class SeekAction(val playheadInSeconds: Double) : PlayerViewModelAction
