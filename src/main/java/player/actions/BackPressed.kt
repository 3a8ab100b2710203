/*
 * Player event with no data, signalling a back press.
 */
package player.actions

object BackPressed : PlayerEvent
