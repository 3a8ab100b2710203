/*
 * Singleton action that tells the player view to stop playback.
 */
package player

object StopAction : PlayerViewModelAction
