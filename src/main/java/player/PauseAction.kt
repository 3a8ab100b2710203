/*
 * Singleton action that tells the player view to pause playback.
 */
package player

object PauseAction : PlayerViewModelAction
