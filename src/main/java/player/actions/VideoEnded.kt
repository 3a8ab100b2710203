/*
 * Player event with no data, signalling that the video ended.
 */
package player.actions

object VideoEnded : PlayerEvent
