/*
 * Player event with no data, raised when pause is pressed.
 */
package player.actions

object PausePressed : PlayerEvent
