/*
 * Player event with no data, raised when play is pressed.
 */
package player.actions

object PlayPressed : PlayerEvent
