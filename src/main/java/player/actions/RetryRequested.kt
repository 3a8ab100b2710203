/*
 * Player event with no data, signalling a requested retry.
 */
package player.actions

object RetryRequested : PlayerEvent
