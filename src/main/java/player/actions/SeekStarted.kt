/*
 * Player event with no data, signalling that seeking began.
 */
package player.actions

object SeekStarted : PlayerEvent
