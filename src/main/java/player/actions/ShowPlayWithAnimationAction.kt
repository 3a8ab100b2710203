/*
 * Player action to show the play control, animated over duration.
 */
package player.actions

data class ShowPlayWithAnimationAction(
    val duration: Long,
) : PlayerAction
