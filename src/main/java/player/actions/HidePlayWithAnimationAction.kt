/*
 * Player action to hide the play control, animated over duration.
 */
package player.actions

data class HidePlayWithAnimationAction(
    val duration: Long,
) : PlayerAction
