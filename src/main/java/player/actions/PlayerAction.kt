/*
 * Sealed root of player actions, letting when-expressions be exhaustive.
 */
package player.actions

sealed interface PlayerAction
