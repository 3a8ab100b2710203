/*
 * Player action with no data, asking for a player reset.
 */
package player.actions

object ResetPlayerAction : PlayerAction
