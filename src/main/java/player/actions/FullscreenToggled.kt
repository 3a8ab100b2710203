/*
 * Player event with no data, signalling a fullscreen toggle.
 */
package player.actions

object FullscreenToggled : PlayerEvent
