/*
 * Singleton action that tells the player view to start or resume playback.
 */
package player

object PlayAction : PlayerViewModelAction
